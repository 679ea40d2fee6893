package com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models

/** The summary card of a stage with three or more full tests: rank among its students and the average score. */
data class TestSeriesStageSummaryData(
    val stage: String,
    val fullTestsAttempted: Int,
    val allIndiaRank: Int,
    val totalStudents: Int,
    val averagePercentile: Float,
    val fullTestsMaxMarks: Float,
    val stageNo: Int,
    val averageScore: Float,
    val maxScore: Float
)
