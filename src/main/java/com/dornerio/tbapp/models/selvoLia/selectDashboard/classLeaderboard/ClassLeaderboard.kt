/*
 * Wraps the class leaderboard response: a success flag, a message, a curTime string and the
 * ClassLeaderboardData payload, all nullable.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClassLeaderboard(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ClassLeaderboardData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
