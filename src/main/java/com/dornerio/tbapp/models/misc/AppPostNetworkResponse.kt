package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The plain answer to a posting call (vote, report, add to my doubts): whether it worked and the
 * server's message.
 */
@Keep
data class AppPostNetworkResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("curTime")
    val curTime: String? = null
)
