package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Plain Int counts with no defaults; data class equality compares all three.
 */
@Keep
data class CourseVariant(
    @field:`ak$f`("freeCourses")
    val freeCourses: Int,
    @field:`ak$f`("fullCourses")
    val fullCourses: Int,
    @field:`ak$f`("subjectCourses")
    val subjectCourses: Int
)
