package com.dornerio.tbapp.models.zalroRio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The test pass's series categories (api/v2.2/test-series/categories). */
@Keep
data class ZalroRioResponse(
    @SerializedName("data") val data: ArrayList<ZalroRioData>
)

/** One category: a tab of the test pass series page. */
@Keep
data class ZalroRioData(
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("categoryName") val categoryName: String?
)
