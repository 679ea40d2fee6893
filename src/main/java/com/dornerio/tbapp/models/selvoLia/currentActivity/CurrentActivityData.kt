/*
 * Wraps a server response: success flag, message, server time string and a Data payload holding
 * the current activity.
 */
package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentActivityData(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
