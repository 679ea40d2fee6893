package com.dornerio.tbapp.models.exam.videoCategoryResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam's video categories (api/v1/target/{examId}/videos/categories). */
@Keep
data class VideoCategoryResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Any? = null
)
