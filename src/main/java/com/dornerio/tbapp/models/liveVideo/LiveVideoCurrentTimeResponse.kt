/*
 * Gson model of a reply that carries the current time, a nested video payload, a message and a
 * success flag.
 */
package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveVideoCurrentTimeResponse(
        @SerializedName("curTime") val curTime: String?,
        @SerializedName("data") val data: LiveVideoData?,
        @SerializedName("message") val message: String?,
        @SerializedName("success") val success: Boolean?)
