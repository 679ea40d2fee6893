/*
 * Gson model of a stream polling reply; every field is nullable, so absent JSON keys decode as
 * null.
 */
package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveStreamPollingResponse(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: LiveStreamPollingResponseData?,
    @SerializedName("success") val success: Boolean?)
