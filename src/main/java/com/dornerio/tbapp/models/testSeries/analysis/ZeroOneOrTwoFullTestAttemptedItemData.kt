package com.dornerio.tbapp.models.testSeries.analysis

import androidx.annotation.Keep

/**
 * The prompt shown while fewer than three full tests are attempted: how many are, and the text.
 */
@Keep
data class ZeroOneOrTwoFullTestAttemptedItemData(
    val noOfFullTestAttempted: Int,
    val text: String
)
