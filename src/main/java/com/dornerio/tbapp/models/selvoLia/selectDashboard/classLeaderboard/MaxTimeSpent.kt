/*
 * Gson model pairing an "sid" string with an integer "value"; both are nullable and must be
 * checked before use.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxTimeSpent(
    @field:SerializedName("sid")
    val sid: String?,
    @field:SerializedName("value")
    val value: Int?
)
