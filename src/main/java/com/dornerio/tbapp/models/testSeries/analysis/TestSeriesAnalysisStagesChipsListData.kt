package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/** The row of exam stage chips in the test series analysis list. */
@Keep
data class TestSeriesAnalysisStagesChipsListData(
    val stages: List<TestSeriesAnalysisStagesChip>
)
