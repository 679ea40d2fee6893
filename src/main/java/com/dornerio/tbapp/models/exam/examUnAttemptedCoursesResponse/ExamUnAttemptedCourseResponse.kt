/*
 * Models the top-level response envelope: server time as a string, a success flag, a message and
 * the Data payload with courses and labels.
 */
package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExamUnAttemptedCourseResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
