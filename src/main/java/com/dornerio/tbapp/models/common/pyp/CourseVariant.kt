/*
 * Holds three course counts parsed from JSON, each nullable, so a reader must check for null
 * before using a count.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseVariant(
    @SerializedName("freeCourses")
    var freeCourses: Int?,
    @SerializedName("fullCourses")
    var fullCourses: Int?,
    @SerializedName("subjectCourses")
    var subjectCourses: Int?
)
