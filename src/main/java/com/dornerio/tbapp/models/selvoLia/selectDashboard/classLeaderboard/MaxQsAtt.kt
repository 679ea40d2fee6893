/*
 * Gson model pairing an "sid" string with a whole-number "value"; both stay null when the JSON
 * lacks them.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class  MaxQsAtt(
    @field:SerializedName("sid")
    val sid: String?,
    @field:SerializedName("value")
    val value: Int?
)
