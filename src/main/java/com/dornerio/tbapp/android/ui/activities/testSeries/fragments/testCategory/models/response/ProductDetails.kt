package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both costs are Ints, so fractional amounts can't be held.
 */
@Keep
data class ProductDetails(
    @field:`ak$f`("cost")
    val cost: Int,
    @field:`ak$f`("features")
    val features: List<String>,
    @field:`ak$f`("oldCost")
    val oldCost: Int,
    @field:`ak$f`("showSyllabus")
    val showSyllabus: Boolean
)
