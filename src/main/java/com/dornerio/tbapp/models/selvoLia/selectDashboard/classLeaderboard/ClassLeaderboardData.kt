/*
 * Holds one class's leaderboard payload: CurrentLeader and Leaderboard lists, the four max
 * records, board details, and StuMapsData keyed by string.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep

import java.util.HashMap

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "_id" lands in id, and stuMap is typed as java.util.HashMap, so callers get that
 * concrete map type.
 */
@Keep
data class ClassLeaderboardData(
    @SerializedName("classId")
    val classId: String?,
    @SerializedName("currentLeaders")
    val currentLeaders: List<CurrentLeader>?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("leaderboard")
    val leaderboard: List<Leaderboard>?,
    @SerializedName("maxAccuracy")
    val maxAccuracy: MaxAccuracy?,
    @SerializedName("maxQsAtt")
    val maxQsAtt: MaxQsAtt?,
    @SerializedName("maxTScore")
    val maxTScore: MaxTScore?,
    @SerializedName("maxTimeSpent")
    val maxTimeSpent: MaxTimeSpent?,
    @SerializedName("boardInfo")
    val boardInfo: BoardInfo?,
    @SerializedName("currBoardInfo")
    val currBoardInfo: CurrBoardInfo?,
    @SerializedName("stuMap")
    val stuMap: HashMap<String, StuMapsData>?
)
