package analytics

import com.dornerio.tbapp.models.PostResponseBody
import repo.componentviewed.ComponentViewedRepo

/**
 * Tells the server which page or pop-up the student saw, through the component-viewed request.
 */
class AnalyticsRepository(private val componentViewedRepo: ComponentViewedRepo) {

    suspend fun postPageVisited(
        screen: String,
        goalId: String = "",
        entityId: String = "",
        groupingId: String = ""
    ): PostResponseBody = componentViewedRepo.postComponentViewedApiCall(screen, goalId, "", entityId, groupingId)

    suspend fun postPopupSeen(screen: String, goalId: String, popupType: String): PostResponseBody =
        componentViewedRepo.postComponentViewedApiCall(screen, goalId, popupType, "", "")
}
