package com.dornerio.tbapp.models.tb_super.analytics.ui

/**
 * The weekly leaderboard card of a goal's dashboard: the week, the top three and the rows below
 * them (more are appended as pages load), and when the board opens if it isn't available yet
 * (leaderboardAvailableTime, milliseconds from now).
 */
data class WeeklyLeaderboardUiData(
    val weekLabel: String?,
    val isLeaderboardAvailable: Boolean,
    val isLeaderboardDataAvailable: Boolean,
    val leaderboardAvailableTime: Long?,
    val topLeaders: List<LeaderboardUiData>?,
    val bottomLeaders: ArrayList<LeaderboardUiData>?,
    val isEndOfList: Boolean
)
