/*
 * Pairs a test series' details and student stats, read by Gson, with a pricing value that other
 * code can replace later.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tests.Details
import com.dornerio.tbapp.models.tests.StudentStats

@Keep
data class TestSeries(
        @SerializedName("details") val details: Details,
        @SerializedName("studentStats") val studentStats: StudentStats,
        var pricing: Pricing = Pricing(0f, 0f, 0f, false, "")
)
