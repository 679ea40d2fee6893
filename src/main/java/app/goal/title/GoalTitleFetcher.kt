package app.goal.title

import app.obredex.landing2.GoalSubscriptionPageRepo

/**
 * A goal's title alone, for pages opened without one.
 */
class GoalTitleFetcher(
    private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo
) {

    suspend fun fetch(goalId: String?): String =
        goalSubscriptionPageRepo.getGoalTitle(goalId ?: "").data.goal.goalProperties?.title ?: ""
}
