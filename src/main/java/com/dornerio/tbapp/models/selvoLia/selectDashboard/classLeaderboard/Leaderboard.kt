/*
 * Gson model holding "marks" as a fractional number, an integer "rank" and an "sid" string, each
 * null when the JSON omits it.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Leaderboard(
    @field:SerializedName("marks")
    val marks: Double?,
    @field:SerializedName("rank")
    val rank: Int?,
    @field:SerializedName("sid")
    val sid: String?
)
