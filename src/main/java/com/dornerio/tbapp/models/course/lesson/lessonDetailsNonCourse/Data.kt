/*
 * Lesson payload; isSaved has no SerializedName, so Gson matches it by field name, and it defaults
 * to false.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("lesson")
    var lesson: Lesson?,
    var isSaved: Boolean? = false
)
