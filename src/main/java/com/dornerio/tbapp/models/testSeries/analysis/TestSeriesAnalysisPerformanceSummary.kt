package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/**
 * The grid of performance cards of one exam stage.
 */
@Keep
data class TestSeriesAnalysisPerformanceSummary(
    val listOfTestSeriesAnalysisCards: List<TestSeriesAnalysisCardData>
)
