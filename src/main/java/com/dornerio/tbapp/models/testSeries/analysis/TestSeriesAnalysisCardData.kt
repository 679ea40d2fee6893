package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/**
 * One card of the performance summary: the value scored out of a total, the change since the
 * previous full tests, and the tooltip that explains it. type: 0 rank, 1 accuracy, 2 attempt
 * rate, 3 average score.
 */
@Keep
data class TestSeriesAnalysisCardData(
    val name: String,
    val scored: String,
    val total: String,
    val percentChange: String,
    val isImprovement: Boolean,
    val showImprovementCard: Boolean,
    val type: Int,
    val infoTooltip: String
)
