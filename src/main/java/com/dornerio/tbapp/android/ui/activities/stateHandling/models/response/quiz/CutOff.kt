package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * Both bounds are Double, so fractional values are kept as they are, without rounding.
 */
@Keep
data class CutOff(
    @FieldName("category") val category: String,
    @FieldName("lowerBound") val lowerBound: Double,
    @FieldName("upperBound") val upperBound: Double
)
