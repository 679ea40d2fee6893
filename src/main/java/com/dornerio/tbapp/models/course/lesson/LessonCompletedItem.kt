package com.dornerio.tbapp.models.course.lesson

/**
 * The row at the end of a lesson that says it is completed.
 */
data class LessonCompletedItem(
    val lessonName: String? = null
)
