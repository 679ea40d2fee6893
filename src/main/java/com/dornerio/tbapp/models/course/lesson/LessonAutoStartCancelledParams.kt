package com.dornerio.tbapp.models.course.lesson

/**
 * The student stopped a module of a lesson from starting by itself: the module's type and the
 * text of the control tapped.
 */
data class LessonAutoStartCancelledParams(
    val type: String,
    val clickText: String
)
