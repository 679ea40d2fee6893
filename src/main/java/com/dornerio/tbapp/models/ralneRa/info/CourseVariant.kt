/*
 * Gson model of three course counts (free, full and subject), each an Int read from its matching
 * JSON key.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseVariant(
    @field:SerializedName("freeCourses")
    val freeCourses: Int,
    @field:SerializedName("fullCourses")
    val fullCourses: Int,
    @field:SerializedName("subjectCourses")
    val subjectCourses: Int
)
