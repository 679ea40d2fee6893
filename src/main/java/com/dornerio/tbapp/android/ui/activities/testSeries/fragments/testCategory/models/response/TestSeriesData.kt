package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Wraps the list under the single "testSeries" entry.
 */
@Keep
data class TestSeriesData(
    @field:`ak$f`("testSeries")
    val testSeries: List<TestSeries>
)
