/*
 * A category with lowerBound and upperBound integers, read by Gson; the category or either bound
 * may be null.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CutOff(
    @SerializedName("category")
    val category: String?,
    @SerializedName("lowerBound")
    val lowerBound: Int?,
    @SerializedName("upperBound")
    val upperBound: Int?
)
