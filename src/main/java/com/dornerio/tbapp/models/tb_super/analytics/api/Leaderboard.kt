/*
 * Holds one leaderboard entry (a student id, time spent, rank and best streak), with Gson mapping
 * each property from the named JSON key.
 */
package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Leaderboard(
    @SerializedName("sid")
    val sId: String?,
    @SerializedName("timeSpent")
    val timeSpent: Long? = 0,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("maxStreak")
    val maxStreak: Int?
)
