package com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models

/** The card of a stage with fewer than three full tests attempted; stageNo is its place in the stage list. */
data class AttemptMoreFullTestData(
    val stage: String,
    val fullTestsAttempted: Int,
    val stageNo: Int
)
