package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.google.gson.annotations.SerializedName

/**
 * The enrolled list; the explore screen shows it as one horizontal row.
 */
@Keep
data class PririRia(
    @SerializedName("testSeries")
    val testSeries: List<TestSeries>
)
