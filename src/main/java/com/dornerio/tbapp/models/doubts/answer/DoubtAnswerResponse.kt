/*
 * Gson envelope for a fetched answer, carrying server time, success flag, message and a Data
 * payload.
 */
package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only data lacks a default, so Kotlin callers must pass it.
 */
@Keep
data class DoubtAnswerResponse(
    @SerializedName("curTime") val curTime: String? = "",
    @SerializedName("data") val data: Data?,
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = ""
)
