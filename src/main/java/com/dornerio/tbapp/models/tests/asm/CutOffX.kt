/*
 * Mirrors the category, lowerBound and upperBound keys of CutOff as a distinct type, so instances
 * of the two aren't interchangeable.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOffX(
    @SerializedName("category")
    val category: String?,
    @SerializedName("lowerBound")
    val lowerBound: Int?,
    @SerializedName("upperBound")
    val upperBound: Int?
)
