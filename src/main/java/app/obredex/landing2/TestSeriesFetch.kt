/*
 * Requests a goal's test series, passing the repository's testSeriesPageName as the page name.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetGoalTestSeriesResponse

private suspend fun testSeriesFetch(
    repo: ObreDexLandingRepo,
    goalId: String
): GetGoalTestSeriesResponse =
    repo.landingPageService.getGoalTestSeries(goalId = goalId, pageName = repo.testSeriesPageName)
