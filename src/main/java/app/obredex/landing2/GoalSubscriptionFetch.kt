/*
 * Loads a goal's subscriptions through the repository's cache helper.
 */
package app.obredex.landing2

private suspend fun goalSubscriptionFetch(repo: ObreDexLandingRepo, goalId: String) =
    repo.cacheHelper.getGoalSubscriptions(goalId)
