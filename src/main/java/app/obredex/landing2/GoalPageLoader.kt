/*
 * Fetches a goal's page data from the common service with sendPdfLang enabled.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

suspend fun ObreDexLandingRepo.loadGoalPage(goalId: String): GoalResponse = superCommonService.getGoalPageData(
    goalId = goalId,
    sendPdfLang = true,
)
