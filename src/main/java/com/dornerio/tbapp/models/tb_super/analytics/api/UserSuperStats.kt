/*
 * Carries one user's study statistics for a goal as Gson reads them from JSON, along with nested
 * question-summary, time-log and last-week data.
 */
package com.dornerio.tbapp.models.tb_super.analytics.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UserSuperStats(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("sid")
    val sId: String = "",
    @SerializedName("gid")
    val gId: String = "",
    val timeSpent: Long? = 0,
    val currentStreak: Int? = 0,
    val maxStreak: Int? = 0,
    val targetTime: Long? = 0,
    val testsAttempted: Long? = 0,
    val notesAttempted: Long? = 0,
    val dailyGoalReached: Boolean = false,
    val isSuperStreak: Boolean = false,
    val questionSummary: QuestionSummary? = null,
    val timeSpentLog: ArrayList<TimeSpentLog>? = arrayListOf(),
    val lastWeek: LastWeek? = null
)
