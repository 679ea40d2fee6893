/*
 * Fetches the feedbacks for the stored course id through the repo's feedback api; any exception
 * propagates to the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

class EntityDetailsForMcFeedback(private val repo: CourseVideoRepo, private val courseId: String) {
    @Throws(Exception::class)
    suspend operator fun invoke(): Feedbacks {
        // Only the course id varies between calls; the other three request fields are always these
        // fixed strings.
        val feedbackParams = FeedbackRequestParams(courseId, "entities", "Video", "Video")
        return repo.getFeedbackApi().getFeedbacks(feedbackParams)
    }
}
