/*
 * Gson model grouping per-year counts under a stage name, both read from JSON keys of the same
 * name.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class YearWisePypCount(
    @SerializedName("stage")
    val stage: String,
    @SerializedName("yearWiseCount")
    val yearWiseCount: List<YearWiseCount>
)
