/*
 * Passes the request parameters straight to the injected repository and returns its Feedbacks
 * result, suspending the caller until the repository call completes.
 */
package app.feedback.viewmodel

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.FeedbackRepository

class CommonFeedbackSource(
    private val commonFeedbackRepository: FeedbackRepository
) {

    suspend fun fetchFeedbacks(feedbackRequestParams: FeedbackRequestParams): Feedbacks {
        return commonFeedbackRepository.getFeedbacks(feedbackRequestParams)
    }
}
