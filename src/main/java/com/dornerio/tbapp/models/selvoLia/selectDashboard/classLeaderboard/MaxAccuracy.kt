/*
 * Gson model pairing an "sid" string with a fractional "value"; both are nullable, so readers must
 * handle missing keys.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxAccuracy(
    @field:SerializedName("sid")
    val sid: String?,
    @field:SerializedName("value")
    val value: Double?
)
