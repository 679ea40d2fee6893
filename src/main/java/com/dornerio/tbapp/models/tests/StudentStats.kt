/*
 * Gson-mapped per-user stats for a test series: attempt count, access flags and an optional
 * stage-wise breakdown, with selectedStage defaulting to "none".
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudentStats(
    @SerializedName("testsAttempted")
    var testsAttempted: Int,
    @SerializedName("accessDetails")
    var accessDetails: AccessDetails,
    @SerializedName("stageWiseStats")
    var stageWiseStats: List<TestSeriesStageWiseStats>?,
    @SerializedName("selectedStage")
    var selectedStage: String? = "none",
)
