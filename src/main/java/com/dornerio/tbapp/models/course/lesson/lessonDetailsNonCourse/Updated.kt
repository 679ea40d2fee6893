/*
 * Keeps the on and userId keys as nullable strings, with on left unparsed.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Updated(
    @SerializedName("on")
    var on: String?,
    @SerializedName("userId")
    var userId: String?,
)
