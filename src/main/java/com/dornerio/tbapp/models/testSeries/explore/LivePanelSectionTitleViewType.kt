package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * The heading above the live tests and quizzes panel; type tells which panel it heads.
 */
@Keep
data class LivePanelSectionTitleViewType(
    @StringRes val title: Int,
    val type: String = ""
)
