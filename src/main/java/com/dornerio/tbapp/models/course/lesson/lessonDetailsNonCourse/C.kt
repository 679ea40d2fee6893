/*
 * Gson-mapped id and title pair; either may be null when missing from the JSON.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class C(
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?
)
