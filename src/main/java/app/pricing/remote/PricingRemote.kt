package app.pricing.remote

import app.obredex.landing2.GoalSubscriptionPageRepo
import app.prefs.AppPrefs

/** The goal's title for the pricing bars, and the goal the student picks from them. */
class PricingRemote(private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo) {

    suspend fun getGoalTitle(goalId: String): String =
        goalSubscriptionPageRepo.getGoalTitle(goalId).data.goal.goalProperties?.title.orEmpty()

    suspend fun selectGoal(goalId: String) {
        goalSubscriptionPageRepo.postSelectedGoal(AppPrefs.getUserId(), goalId)
    }
}
