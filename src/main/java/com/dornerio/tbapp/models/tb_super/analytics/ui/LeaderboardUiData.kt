package com.dornerio.tbapp.models.tb_super.analytics.ui

/**
 * One student's row of the weekly leaderboard: rank, name and picture, hours spent and longest
 * streak; isSelf marks the signed-in student's own row.
 */
data class LeaderboardUiData(
    val rank: Int,
    val rankText: String,
    val studentName: String,
    val studentImage: String,
    val timeSpent: String,
    val maxStreakText: String,
    val isSelf: Boolean
)
