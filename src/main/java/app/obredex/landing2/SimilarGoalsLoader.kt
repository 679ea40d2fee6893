/*
 * Loads similar goal cards via the lazy data source, capped by a remote config limit, and returns
 * null if the response, its data or its cards are missing.
 */
package app.obredex.landing2

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard

internal suspend fun ObreDexLandingRepo.loadSimilarGoals(goalId: String): List<GoalCard>? {
    val similarGoalsLimit = RemoteConfigHelper.getInstance().goalLandingV3SimilarGoalsLimit.toInt()
    return getLazyDataSource()
        .getGoalsCardWithSubDataAsync(goalId = goalId, limit = similarGoalsLimit).await()
        ?.data
        ?.goalCards
}
