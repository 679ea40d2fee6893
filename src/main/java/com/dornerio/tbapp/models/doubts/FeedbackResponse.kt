/*
 * Gson reads the reply to feedback into it: success defaults to false and message to empty.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackResponse(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = ""
)
