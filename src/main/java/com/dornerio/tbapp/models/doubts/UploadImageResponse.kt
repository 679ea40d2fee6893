package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to uploading an image for a doubt, answer or comment: data is the image's
 * address.
 */
@Keep
data class UploadImageResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: String = "",
    @SerializedName("message")
    val message: String? = null
)
