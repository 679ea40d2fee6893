package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An exam's page (api/v1/target/{examId}/page): the details the exam screen shows under "data".
 */
@Keep
data class ExamScreenDetails(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
)
