/*
 * Fetches the feedback form questions for a goal by delegating straight to the common service.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse

suspend fun ObreDexLandingRepo.loadFeedbackQuestions(goalId: String): GetGoalFeedbackQuestionsResponse =
    superCommonService.getGoalFeedbackQuestions(goalId = goalId)
