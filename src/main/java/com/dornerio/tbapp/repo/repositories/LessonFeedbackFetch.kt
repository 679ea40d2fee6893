/*
 * Loads feedback for a lesson by wrapping its ID in request params with fixed lesson collection
 * and type values.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

suspend fun LessonsExploreRepo.LessonFeedbackFetch(id: String): Feedbacks =
    feedbackRepository.getFeedbacks(
        FeedbackRequestParams(
            docId = id,
            collection = "lessons",
            type = "Lesson",
            innerType = "Lesson"
        )
    )
