/*
 * Binds the JSON key _id to property id, and isPrimary and title by name; all nullable.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetSuperGroup(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("isPrimary")
    var isPrimary: Boolean?,
    @SerializedName("title")
    var title: String?,
)
