/*
 * Holds the JSON "on" value and a userId, both kept as raw nullable strings and not parsed.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Created(
    @SerializedName("on")
    var on: String?,
    @SerializedName("userId")
    var userId: String?
)
