/*
 * Top-level Gson model of the covered-exams reply: a success flag, message, curTime text and the
 * nested data holding super groups.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoveredExamsResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: CoveredExamsData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
