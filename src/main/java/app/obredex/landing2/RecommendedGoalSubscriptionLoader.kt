/*
 * Loads recommended subscriptions with the same cache helper lookup used for goal subscriptions.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

suspend fun ObreDexLandingRepo.loadRecommendedGoalSubscriptions(goalId: String): GoalSubscriptionsResponse =
    cacheHelper.getGoalSubscriptions(goalId = goalId)
