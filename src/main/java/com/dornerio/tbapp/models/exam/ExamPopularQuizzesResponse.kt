package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam's un-attempted popular quizzes (api/v1/target/{targetId}/tests/un-attempted). */
@Keep
data class ExamPopularQuizzesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Any? = null
)
