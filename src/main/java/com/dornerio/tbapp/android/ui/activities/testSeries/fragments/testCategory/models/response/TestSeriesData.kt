/*
 * Gson wrapper whose testSeries key holds the list of TestSeries entries.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesData(
    @field:SerializedName("testSeries")
    val testSeries: List<TestSeries>
)
