package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * The heading above the enrolled test series, or above the series suggested for the student
 * (showNew: the "view all" link is hidden).
 */
@Keep
data class EnrolledExamsSectionTitleViewAllViewType(
    @StringRes val title: Int,
    val showNew: Boolean = false
)
