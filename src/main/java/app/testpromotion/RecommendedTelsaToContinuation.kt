/*
 * Extension on TestPromotionRepo that returns fetchRecommendedSuperPassesGoalSelected's result for
 * an id.
 */
package app.testpromotion

import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData

suspend fun TestPromotionRepo.recommendedTelsaToContinuation(id: String): GoalWithSubData = fetchRecommendedSuperPassesGoalSelected(id)
