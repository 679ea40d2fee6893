/*
 * Carries the curTime string and success flag from a JSON response; both are nullable types, so
 * readers must handle a missing value.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedAnswerResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("success")
    val success: Boolean?
)
