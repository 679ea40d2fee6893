/*
 * Fetches a goal's promotion state through the common service's sale banner call.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse

suspend fun ObreDexLandingRepo.loadGoalPromotionStates(goalId: String): GoalPromotionStateResponse =
    superCommonService.getGoalSaleBanner(goalId = goalId)
