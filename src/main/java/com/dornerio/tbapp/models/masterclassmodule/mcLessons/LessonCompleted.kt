package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

/**
 * The "lesson completed" row of a course's lesson list: title, description and a drawable id (as
 * text), and the completed lesson's name (the row at the end of a lesson shows only that; it is
 * imported there as LessonCompletedItem).
 */
@Keep
data class LessonCompleted(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val lessonName: String? = null
)
