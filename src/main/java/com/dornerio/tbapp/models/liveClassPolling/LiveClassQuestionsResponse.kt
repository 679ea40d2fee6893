/*
 * Envelope of a live class questions reply, with the question list under "data"; every field is
 * nullable.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveClassQuestionsResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: LiveClassQestionsPollingData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
