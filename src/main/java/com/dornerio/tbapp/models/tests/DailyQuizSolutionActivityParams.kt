package com.dornerio.tbapp.models.tests

/**
 * Opens the solutions of a quiz already attempted in a lesson (quizId), with the lesson and its
 * parent.
 */
class DailyQuizSolutionActivityParams(
    val quizId: String,
    val parentId: String?,
    val parentType: String?,
    val lessonId: String?,
    val courseId: String,
    val isLessonFromNonCourseEntity: Boolean
)
