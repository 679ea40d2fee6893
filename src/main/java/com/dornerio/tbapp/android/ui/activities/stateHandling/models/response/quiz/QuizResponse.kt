/*
 * Top-level quiz reply: a success flag, a message and a server time string wrapping the
 * QuizResponseData read from "data".
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuizResponse(
    @SerializedName("curTime") val curTime: String,
    @SerializedName("data") val data: QuizResponseData,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
