/*
 * Gson-mapped response envelope: a success flag, curTime kept as a raw string, and the payload
 * under the data key parsed as TestSeriesListData.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeries.testSeriesDashBoard.TestSeriesListData
import com.google.gson.annotations.SerializedName

@Keep
data class CategorySpecificTestsResponse(
    @field:SerializedName("curTime")
    val curTime: String,
    @field:SerializedName("data")
    val data: TestSeriesListData,
    @field:SerializedName("success")
    val success: Boolean
)
