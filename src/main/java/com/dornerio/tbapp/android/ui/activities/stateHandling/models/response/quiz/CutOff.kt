/*
 * Pairs a category string with a lower and an upper bound, both read from JSON numbers into
 * Double.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOff(
    @SerializedName("category") val category: String,
    @SerializedName("lowerBound") val lowerBound: Double,
    @SerializedName("upperBound") val upperBound: Double
)
