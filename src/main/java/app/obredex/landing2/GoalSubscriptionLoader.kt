/*
 * Gets a goal's subscriptions through the cache helper, not a direct service call.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

suspend fun ObreDexLandingRepo.loadGoalSubscriptions(goalId: String): GoalSubscriptionsResponse =
    cacheHelper.getGoalSubscriptions(goalId)
