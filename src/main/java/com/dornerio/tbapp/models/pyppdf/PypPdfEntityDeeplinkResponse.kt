/*
 * Holds a parsed deeplink reply: the success flag, the PypPdfEntityDeeplink payload under "data",
 * and curTime as a string.
 */
package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PypPdfEntityDeeplinkResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: PypPdfEntityDeeplink,
    @SerializedName("curTime")
    val curTime: String
)
