/*
 * Top-level response Gson builds from JSON, carrying a success flag, message and curTime string
 * around the summary data; @Keep keeps it from being stripped by shrinking.
 */
package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CytaNoSummaryResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: CytaNoSummaryData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
