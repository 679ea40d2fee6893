/*
 * Loads goal subscriptions via the cache helper, identical to goalSubscriptionFetch.
 */
package app.obredex.landing2

private suspend fun recommendedGoalSubscriptionFetch(repo: ObreDexLandingRepo, goalId: String) =
    repo.cacheHelper.getGoalSubscriptions(goalId)
