package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks for a call-back about a course, with the student's name.
 */
@Keep
data class RequestACallWithCourseId(
    @SerializedName("courseId")
    val courseId: String,
    @SerializedName("name")
    val name: String
)
