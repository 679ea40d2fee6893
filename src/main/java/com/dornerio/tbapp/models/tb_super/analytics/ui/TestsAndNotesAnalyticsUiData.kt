package com.dornerio.tbapp.models.tb_super.analytics.ui

/** The tests-and-notes card of a goal's dashboard: tests attempted of all, notes read of all. */
data class TestsAndNotesAnalyticsUiData(
    val testsAttempted: Int,
    val totalTests: Int,
    val notesRead: Int,
    val totalNotes: Int
)
