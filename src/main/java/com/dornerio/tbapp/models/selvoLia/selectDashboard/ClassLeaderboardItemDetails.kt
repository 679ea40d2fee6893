package com.dornerio.tbapp.models.selvoLia.selectDashboard

/** A student's row of a class leaderboard: rank, marks and the student's name. */
data class ClassLeaderboardItemDetails(
    val sid: String?,
    val rank: Int?,
    val marks: Double?,
    val name: String?
)
