/*
 * Loads feedback for a non-course item with the same fixed lesson collection and type values that
 * LessonFeedbackFetch uses.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams

suspend fun LessonsExploreRepo.NonCourseFeedbackFetch(id: String): Feedbacks =
    feedbackRepository.getFeedbacks(
        FeedbackRequestParams(
            docId = id,
            collection = "lessons",
            type = "Lesson",
            innerType = "Lesson"
        )
    )
