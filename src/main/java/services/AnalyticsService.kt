package services

import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import app.search2.SearchRepo
import com.dornerio.tbapp.TBApplication
import io.reactivex.Single

/**
 * Sends a search click event (course, blog, video, target, test or quiz result tapped) to the
 * search analytics, as the search screens' repository does; other events send nothing (null).
 */
class AnalyticsService {
    private val searchRepo by lazy { SearchRepo(null, TBApplication.getInstance().resources) }

    fun track(event: AnalyticsEvent): Single<AnalyticsResponse>? = searchRepo.postSearchAnalyticsEvent(event)
}
