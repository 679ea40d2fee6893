/*
 * Fetches practice subjects for the current goal on the "home" page. The request carries the
 * router value read from AppPrefs.
 */
package app.dashboard2

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

class PracticeSubjectsSuspendLambda(private val repo: DashboardRepository, private val currentGoalId: String) {
    suspend operator fun invoke(): BaseResponse<SubjectsResponse> {
        // The group id is read from AppPrefs on every call, so a change saved to the prefs is used
        // by the next call.
        return repo.getPracticeRepoValue().getSubjects(
            LandingScreenRequest(
                router = AppPrefs.getGalveVanGroupID()
            ),
            "home",
            goalId = currentGoalId
        )
    }
}
