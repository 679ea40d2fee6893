package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a course's curriculum download (recorded as an event).
 */
@Keep
data class DownloadCurriculumPostEventResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
