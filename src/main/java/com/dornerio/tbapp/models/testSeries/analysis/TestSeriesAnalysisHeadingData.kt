package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/**
 * A heading row of the analysis list; info, when given, is shown as its tooltip.
 */
@Keep
data class TestSeriesAnalysisHeadingData(
    val title: String,
    val info: String?
)
