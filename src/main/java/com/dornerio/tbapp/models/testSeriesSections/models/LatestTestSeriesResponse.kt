/*
 * Gson unwraps the answer as data, then latestTestSeries, and each level is null when its key is
 * absent.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LatestTestSeriesResponse(
    @SerializedName("data")
    val latestTestSeriesData: LatestTestSeriesData?
)

@Keep
data class LatestTestSeriesData(
    @SerializedName("latestTestSeries")
    val latestTestSeriesList: List<LatestTestSeries>?
)
