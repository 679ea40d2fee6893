/*
 * Gson fills the wrapper, then data; data, the list and each entry may be null, so readers check
 * each level.
 */
package com.dornerio.tbapp.models.zalroRio.testPassSpecificSeries

import androidx.annotation.Keep
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import com.google.gson.annotations.SerializedName

/** The test series of one category (api/v2.2/category/{id}/test-series). */
@Keep
data class TestPassSpecificCategoryResponse(
    @SerializedName("data") val data: TestPassSpecificCategoryData?
)

/**
 * Holds the category's series list.
 */
@Keep
data class TestPassSpecificCategoryData(
    @SerializedName("testSeries") val testSeries: ArrayList<TestSeries?>?
)
