/*
 * Asks the repository's select service for recent chapter practice under the given goal id, using
 * page type "home".
 */
package app.dashboard2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse

class ContinueChapterSuspendLambda(private val repo: DashboardRepository, private val currentGoalId: String) {
    suspend operator fun invoke(): BaseResponse<RecentChapterPracticeResponse>? {
        // The safe call returns null instead of calling the service when getTbSelectService
        // returns null.
        return repo.getTbSelectService()?.getRecentPractice("", "", goalId = currentGoalId, pageType = "home")
    }
}
