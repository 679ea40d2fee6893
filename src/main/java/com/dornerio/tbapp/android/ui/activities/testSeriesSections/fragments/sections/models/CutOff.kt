package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

/**
 * One category's score range; the bounds are stored as sent, in any order.
 */
@Keep
data class CutOff(
    @FieldName("category")
    val category : String,
    @FieldName("lowerBound")
    val lowerBound : Float,
    @FieldName("upperBound")
    val upperBound : Float
)
