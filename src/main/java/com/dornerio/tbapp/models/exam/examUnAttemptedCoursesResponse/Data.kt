/*
 * Carries the payload of the unattempted-course response: a course list that may be null, plus
 * labels kept as raw, untyped JSON.
 */
package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("courses")
    val courses: ArrayList<Course>?,
    @SerializedName("labels")
    val labels: JsonElement
)
