/*
 * Wraps a leaderboard response: success flag, message, current time and a list of leaderboard
 * entries.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All four properties are nullable, the entry list included.
 */
@Keep
data class LeaderBoardData(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: List<LeaderboardItem>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
