/*
 * Wraps the lesson's isFree flag, which is null when the JSON omits it.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Access(
    @SerializedName("isFree")
    var isFree: Boolean?
)
