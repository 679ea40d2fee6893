package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/**
 * A stage of the exam (prelims, mains, ...) as a chip above the test series analysis; the
 * selected chip's stage is the one analysed.
 */
@Keep
data class TestSeriesAnalysisStagesChip(
    val title: String,
    var isSelected: Boolean,
    val fullTestAttempted: Int = 0
)
