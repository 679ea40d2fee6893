/*
 * Requests a goal's ongoing series, filtered by the first entry of seriesTags, so that list must
 * be non-empty.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel

private suspend fun ongoingSeriesFetch(repo: ObreDexLandingRepo, goalId: String, seriesTags: ArrayList<String>): OngoingSeriesModel  =
    repo.landingPageService.getOngoingSeries(
    goalId = goalId,
    tagId = seriesTags[0],
    title =  repo.ongoingSeriesTitle
    )
