/*
 * Gson reads the same envelope of time, message and success flag as the other models, with a
 * DataDismiss payload.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostNPSDismissData(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: DataDismiss,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
