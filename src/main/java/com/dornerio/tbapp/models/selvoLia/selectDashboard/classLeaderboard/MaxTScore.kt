/*
 * Gson model pairing an "sid" string with a fractional "value"; either may be null if absent from
 * the JSON.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxTScore(
    @field:SerializedName("sid")
    val sid: String?,
    @field:SerializedName("value")
    val value: Double?
)
