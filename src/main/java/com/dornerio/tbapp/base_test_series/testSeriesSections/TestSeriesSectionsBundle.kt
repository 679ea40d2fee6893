package com.dornerio.tbapp.base_test_series.testSeriesSections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the test series sections screen opens with: the series, and the goal of a super series. */
@Parcelize
data class TestSeriesSectionsBundle(
    val testSeriesId: String,
    val isSuperTestSeries: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null
) : Parcelable
