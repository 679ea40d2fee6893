/*
 * Gson model of one test series entry; its id is read from the JSON key "_id", while the other
 * fields map by their own names.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeries(
    @field:SerializedName("count")
    val count: Int,
    @field:SerializedName("_id")
    val id: String,
    @field:SerializedName("productDetails")
    val productDetails: ProductDetails,
    @field:SerializedName("properties")
    val properties: Properties
)
