/*
 * Holds the list of test series carried under the response's data key.
 */
package com.dornerio.tbapp.models.testSeries.testSeriesDashBoard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesListData(
    @SerializedName("testSeries")
    val testSeries: List<TestSeriesData>,
)
