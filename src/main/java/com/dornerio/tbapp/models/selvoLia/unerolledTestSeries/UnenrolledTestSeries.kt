/*
 * Gson reads this reply in two levels, each of which may be null: first data, then its testSeries
 * list.
 */
package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.google.gson.annotations.SerializedName

/**
 * The test series the student left, as /api/v2/test-series/un-enrolled answers.
 */
@Keep
data class UnenrolledTestSeries(
    @SerializedName("data")
    val data: UnenrolledTestSeriesData?
)

/**
 * The data object; testSeries is null when the key is missing.
 */
@Keep
data class UnenrolledTestSeriesData(
    @SerializedName("testSeries")
    val testSeries: List<TestSeries>?
)
