package com.dornerio.tbapp.models.tests.solutions.speedDialog

/** The times (in seconds) the detailed-time dialog shows for one question. */
data class SpeedDetailsDialogParams(
    val quesNum: String,
    val studentTime: Double,
    val averageTime: Double,
    val bestTime: Double
)
