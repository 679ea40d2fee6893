/*
 * Gson model of purchase details: cost and oldCost as whole numbers, a list of feature strings,
 * and the showSyllabus flag.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductDetails(
    @field:SerializedName("cost")
    val cost: Int,
    @field:SerializedName("features")
    val features: List<String>,
    @field:SerializedName("oldCost")
    val oldCost: Int,
    @field:SerializedName("showSyllabus")
    val showSyllabus: Boolean
)
