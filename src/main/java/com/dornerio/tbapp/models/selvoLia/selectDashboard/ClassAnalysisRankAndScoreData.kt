package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The study card of a course dashboard: the student's rank, and the daily watch times for the
 * graph with the longest of them (the graph's scale).
 */
data class ClassAnalysisRankAndScoreData(
    val myRank: Int? = null,
    val graphDataAvailable: Boolean = false,
    val maxWatchLogDuration: Int = 0,
    val watchLogs: MutableList<WatchLogs> = mutableListOf()
)
