package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * A section title of the test series lists: a string resource, or when title is -1 the text in
 * date (a day's heading such as a quiz date).
 */
@Keep
data class TestSeriesExploreSectionTitle(
    @StringRes val title: Int = -1,
    val date: String? = null
)
