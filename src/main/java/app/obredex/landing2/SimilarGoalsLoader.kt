package app.obredex.landing2

import com.dornerio.tbapp.analytics.RemoteConfigHelper

/**
 * Yields null, not an empty list, when the response, data or goalCards is null.
 */
suspend fun ObreDexLandingRepo.loadSimilarGoals(goalId: String): List<Any?>? {
    val similarGoalsLimit = RemoteConfigHelper.getInstance().goalLandingV3SimilarGoalsLimit.toInt()
    return getDataSourceOf()
        .getGoalsCardWithSubDataAsync(goalId = goalId, limit = similarGoalsLimit).await()
        ?.data
        ?.goalCards
}
