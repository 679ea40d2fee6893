package com.dornerio.tbapp.models.tb_super.analytics.ui

/** One day of the study-streak card: its label, the share of the daily goal done (0 to 1), and its state. */
data class TimeSpentLogUiData(
    val label: String,
    val progress: Float,
    val state: TimeLogStatus
)
