package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep

/** The "lesson completed" row of a course's lesson list: title, description and a drawable id (as text). */
@Keep
data class LessonCompleted(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null
)
