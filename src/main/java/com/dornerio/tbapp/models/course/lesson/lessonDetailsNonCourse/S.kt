/*
 * Maps the JSON keys id and title into two nullable strings for Gson.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class S(
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?,
)
