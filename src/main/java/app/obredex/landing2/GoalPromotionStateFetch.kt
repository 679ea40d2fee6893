/*
 * Requests the sale banner for one goal from the common service.
 */
package app.obredex.landing2

private suspend fun goalPromotionStateFetch(repo: ObreDexLandingRepo, goalId: String) =

    repo.superCommonService.getGoalSaleBanner(goalId)
