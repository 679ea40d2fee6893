package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * The id property is tagged "_id", unlike the plain "id" in PrimaryCategory and PrimaryExam.
 */
@Keep
data class TestSeries(
    @field:`ak$f`("count")
    val count: Int,
    @field:`ak$f`("_id")
    val id: String,
    @field:`ak$f`("productDetails")
    val productDetails: ProductDetails,
    @field:`ak$f`("properties")
    val properties: Properties
)
