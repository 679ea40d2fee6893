/*
 * Requests the subjects for a goal from the landing page service with the repository's
 * subjectsTitle, returning the wrapped response unchanged.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse

private suspend fun subjectsFetch(
    repo: ObreDexLandingRepo,
    goalId: String
): BaseResponse<SubjectsResponse> =
    repo.landingPageService.getSubjects(
        goalId = goalId,
        title = repo.subjectsTitle
    )
