package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.google.gson.annotations.SerializedName

/** The test series of a goal, as api/v2/test-series answers for a goal. */
data class GetGoalTestSeriesResponse(
    @SerializedName("data")
    val data: Data = Data()
) {
    data class Data(
        @SerializedName("testSeries")
        val testSeries: ArrayList<TestSeries>? = null
    )
}
