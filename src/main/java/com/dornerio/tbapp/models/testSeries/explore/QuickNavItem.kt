/*
 * Describes one quick navigation entry, where isLive defaults to false and type selects its kind.
 */
package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep

@Keep
data class QuickNavItem(
    val isLive: Boolean = false,
    val name: String,
    val type: Type
) {
    enum class Type {
        LIVE_TEST, PREV_PAPER, PRACTICE, EBOOKS, ATTEMPTED
    }
}
