/*
 * One category's cut-off range, read as two integers from lowerBound and upperBound; nothing here
 * checks that lowerBound is at most upperBound.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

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
