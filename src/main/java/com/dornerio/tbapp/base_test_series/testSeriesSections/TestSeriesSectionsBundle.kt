package com.dornerio.tbapp.base_test_series.testSeriesSections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the test series sections screen opens with: the series, and the goal of a super series. */
@Parcelize
data class TestSeriesSectionsBundle(
    val testSeriesId: String,
    val isSuperTestSeries: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null,
    /** False when opened from a titled page: closing the screen then does not go to the dashboard. */
    var navigateHome: Boolean = true
) : Parcelable
