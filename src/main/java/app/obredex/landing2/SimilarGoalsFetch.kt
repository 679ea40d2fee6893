/*
 * Loads goal cards similar to a goal, capped by a remote-config limit.
 */
package app.obredex.landing2

import com.dornerio.tbapp.analytics.RemoteConfigHelper

private suspend fun similarGoalsFetch(repo: ObreDexLandingRepo, goalId: String) : List<Any>?{
    val similarGoalLimit : Int = RemoteConfigHelper.getInstance().goalLandingV3SimilarGoalsLimit.toInt()
    // A null response or null data yields null rather than an empty list.
    return (
            repo.getLazyDataSource().getGoalsCardWithSubDataAsync(
                goalId = goalId,
                limit = similarGoalLimit
            ).await()
            )?.data?.goalCards
}
