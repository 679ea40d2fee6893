/*
 * Gson model for a ranked entry built from "marks", "rank" and "sid"; all three are nullable, so
 * callers check each.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StuMarks(
    @field:SerializedName("marks")
    val marks: Double?,
    @field:SerializedName("rank")
    val rank: Int?,
    @field:SerializedName("sid")
    val sid: String?
)
