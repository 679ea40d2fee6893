/*
 * Holds one category's cut-off as an integer lower and upper bound, which Gson reads from the JSON
 * keys of the same names.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOff(
    @SerializedName("category")
    val category: String,
    @SerializedName("lowerBound")
    val lowerBound: Int,
    @SerializedName("upperBound")
    val upperBound: Int
)
