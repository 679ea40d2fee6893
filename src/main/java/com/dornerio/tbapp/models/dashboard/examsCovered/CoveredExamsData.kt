/*
 * Gson model of the response's data object: a list of super groups, each possibly null.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoveredExamsData(
    @SerializedName("superGroup")
    val superGroup: List<SuperGroup?>?
)
