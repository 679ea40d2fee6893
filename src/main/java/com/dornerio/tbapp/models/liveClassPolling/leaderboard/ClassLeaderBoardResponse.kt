/*
 * Wraps one leaderboard reply: the server time, the payload, a message and a success flag, each
 * left null when its JSON key is absent.
 */
package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassLeaderBoardResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ClassLeaderBoardData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
