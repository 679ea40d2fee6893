/*
 * Holds one user's leaderboard standing as read by Gson from JSON.
 */
package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * cc and rank are non-null Int with default 0, so a missing key leaves them 0, while the other
 * fields stay null.
 */
@Keep
data class UserInfo(
    @SerializedName("cc")
    val cc: Int = 0,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("tt")
    val tt: Int?,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("image")
    val image: String?
)
