/*
 * Requests recent "practice" chapters for the stored group id on the "home" page. The result is
 * null when no select service is available.
 */
package app.dashboard2

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse

class RecentChaptersSuspendLambda(private val repo: DashboardRepository) {
    suspend operator fun invoke(): BaseResponse<ContinueChapterResponse>? {
        // The numbers 0 and 2 are passed by position, and each empty string fills a parameter left
        // blank. The safe call skips the request and returns null when the service is absent.
        return repo.getTbSelectService()
            ?.getRecentUserChapters(
                "",
                groupId = AppPrefs.getGalveVanGroupID(),
                "practice",
                "",
                0,
                2,
                pageType = "home"
            )
    }
}
