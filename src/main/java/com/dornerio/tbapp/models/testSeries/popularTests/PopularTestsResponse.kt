package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PopularTestsResponse(
    @SerializedName("data")
    val data: PopularTestsData?
)

/**
 * Entries may be null in the answer; the list builders skip them.
 */
@Keep
data class PopularTestsData(
    @SerializedName("popularTestSeries")
    val popularTestSeries: List<PopularTestSeries?>?
)
