/*
 * Creates Retrofit services for tag stats and for landing-page series from the inherited retrofit
 * instance. Each suspend call wraps its request in safeAsync, awaits it and returns only the data
 * or details field, or null when the awaited result is null.
 */
package ng0

import com.dornerio.tbapp.network.BaseRepository
import app.network.api.LandingPageService
import app.network.api.JalvoZaApi

class GoalCaltaZaListRepoImpl : BaseRepository() {

    private val goalTagStatsService = retrofit.create(JalvoZaApi::class.java)

    private val syriLinPageService = retrofit.create(LandingPageService::class.java)

    suspend fun getAllTagsForClasses(goalId: String) =
        safeAsync { goalTagStatsService.getGoalTagStats(goalId, masterClassSeriesQuery()) }.await()?.data


    /**
     * The tags string is passed unchanged to the request along with the field projection below.
     */
    suspend fun getGoalCaltaZaListByTags(goalId: String, tags: String) = safeAsync {
        syriLinPageService.getOngoingSeries(goalId, tags, ongoingSeriesQuery())
    }.await()?.details

    // Field projection sent with the ongoing series request
    private fun ongoingSeriesQuery() = """{"ongoingSeries":{"_id":1,"properties":{"title":1,"features":1},"marketingDetails":{"seriesImage":1}}}"""

    // Field projection sent with the tag stats request
    private fun masterClassSeriesQuery() = """{"masterClassSeries":{"_id":1,"titles":1}}"""
}
