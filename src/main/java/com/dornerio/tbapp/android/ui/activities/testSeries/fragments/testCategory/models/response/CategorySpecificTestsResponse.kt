package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeries.testSeriesDashBoard.TestSeriesListData
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class CategorySpecificTestsResponse(
    @field:`ak$f`("curTime")
    val curTime: String,
    @field:`ak$f`("data")
    val data: TestSeriesListData,
    @field:`ak$f`("success")
    val success: Boolean
)
