package com.dornerio.tbapp.models.tb_super.analytics.ui

/**
 * The study-streak card of a goal's dashboard: today's goal, the current and longest streaks
 * (as numbers and as the texts shown), the time spent, the daily target in minutes (null when
 * none is set) and one log entry per day of the week.
 */
data class StudyStreakUiData(
    val dailyGoalReached: Boolean,
    val currentStreak: Int,
    val maxStreak: Int,
    val currentStreakText: String,
    val maxStreakText: String,
    val timeSpent: Int,
    val targetTime: Int?,
    val timeSpentLog: List<TimeSpentLogUiData>?
)
