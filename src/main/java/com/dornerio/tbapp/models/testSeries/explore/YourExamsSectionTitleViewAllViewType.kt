package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * The heading above the popular test series of the student's exams, with its "view all".
 */
@Keep
data class YourExamsSectionTitleViewAllViewType(
    @StringRes val title: Int
)
