/*
 * Wraps one TestSeries, read from the JSON "data" key, with the reply's "curTime" string and
 * "success" flag.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesResponse(
        @SerializedName("curTime") val curTime: String,
        @SerializedName("data") val testSeries: TestSeries,
        @SerializedName("success") val success: Boolean
)
