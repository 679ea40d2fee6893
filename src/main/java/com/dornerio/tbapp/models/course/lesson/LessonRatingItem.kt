package com.dornerio.tbapp.models.course.lesson

/**
 * The row at the end of a lesson that asks the student to rate it.
 */
data class LessonRatingItem(
    val lessonId: String? = null,
    val courseId: String? = null,
    val lessonName: String? = null
)
