/*
 * Fetches tag statistics for a goal, passing an empty courseLanguages argument to the service.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse

internal suspend fun ObreDexLandingRepo.loadGoalTagData(goalId: String): GoalTagStatsResponse =
    superCommonService.getTagStatsForGoal(goalId, courseLanguages = "")
