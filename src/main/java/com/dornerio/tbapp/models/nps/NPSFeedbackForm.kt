package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response envelope whose data holds a parsed Data object, unlike NPSPostData.
 */
@Keep
data class NPSFeedbackForm(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
