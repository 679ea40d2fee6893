/*
 * One cut-off entry: a category with nullable float lower and upper bounds, parsed by Gson.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class CutOffsItem(
    @SerializedName("upperBound")
    val upperBound: Float?,
    @SerializedName("lowerBound")
    val lowerBound: Float?,
    @SerializedName("category")
    val category: String?
)
