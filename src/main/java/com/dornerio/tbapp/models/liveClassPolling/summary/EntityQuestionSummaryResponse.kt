package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; check success and data before reading prinoVexSummary.
 */
@Keep
data class EntityQuestionSummaryResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: EntityQuestionSummaryData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
