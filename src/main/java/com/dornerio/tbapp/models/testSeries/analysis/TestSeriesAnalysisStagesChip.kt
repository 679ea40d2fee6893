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
) {
    /** isSelected under the name the analysis view model sets. */
    var selected: Boolean
        get() = isSelected
        @JvmName("assignSelected") set(value) { isSelected = value }

    /** The full tests attempted in the stage (the leaderboard's name for it). */
    val noOfFullTestAttempted: Int get() = fullTestAttempted
}
