package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to uploading a doubt image.
 */
@Keep
data class DoubtImageResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: UploadedImageData = UploadedImageData(),
    @SerializedName("message") val message: String? = null
)
