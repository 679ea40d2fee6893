package com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a reported issue on a module.
 */
@Keep
data class PostReportResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
