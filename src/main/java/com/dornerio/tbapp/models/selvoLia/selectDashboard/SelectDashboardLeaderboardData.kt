/*
 * Top-level dashboard response with the same curTime, message and success envelope as
 * ClassAttendance, carrying Data.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * curTime stays a String; no date parsing happens here.
 */
@Keep
data class SelectDashboardLeaderboardData(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
