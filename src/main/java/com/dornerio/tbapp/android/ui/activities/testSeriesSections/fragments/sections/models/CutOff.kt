/*
 * Gson model for one category's cut-off range, read from the category, lowerBound and upperBound
 * keys.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOff(
    @SerializedName("category")
    val category : String,
    @SerializedName("lowerBound")
    val lowerBound : Float,
    @SerializedName("upperBound")
    val upperBound : Float
)
