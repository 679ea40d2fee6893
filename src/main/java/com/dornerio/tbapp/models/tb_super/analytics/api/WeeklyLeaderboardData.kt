/*
 * Describes one week's leaderboard for a goal: whether it is available and from when, the caller's
 * own entry, the ranked list, and a string-keyed map of student details, bounded by start and end
 * dates.
 */
package com.dornerio.tbapp.models.tb_super.analytics.api

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import java.util.HashMap

/**
 * availableFrom, startDate and endDate stay raw strings, and nothing here parses them, so callers
 * must interpret their format.
 */
data class WeeklyLeaderboardData(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("goalId")
    val goalId: String?,
    @SerializedName("available")
    val available: Boolean? = false,
    @SerializedName("availableFrom")
    val availableFrom: String? = "",
    @SerializedName("me")
    val me: Leaderboard?,
    @SerializedName("leaderboard")
    val leaderboard: List<Leaderboard>?,
    @SerializedName("stuMap")
    val stuMap: HashMap<String, StuMapsData>?,
    @SerializedName("startDate")
    val startDate: String? = "",
    @SerializedName("endDate")
    val endDate: String? = ""
)
