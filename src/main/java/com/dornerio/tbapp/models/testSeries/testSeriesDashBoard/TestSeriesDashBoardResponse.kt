/*
 * Wraps the dashboard reply: a success flag, a message, the server time as text, and the test
 * series list.
 */
package com.dornerio.tbapp.models.testSeries.testSeriesDashBoard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesDashBoardResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: TestSeriesListData,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
