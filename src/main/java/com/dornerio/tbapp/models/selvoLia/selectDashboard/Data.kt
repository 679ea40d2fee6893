/*
 * Payload pairing the Comparison and OverallStats blocks.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either block can be null on its own.
 */
@Keep
data class Data(
    @SerializedName("comparison")
    val comparison: Comparison?,
    @SerializedName("overallStats")
    val overallStats: OverallStats?
)
