package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class MaxTScore(
    @field:`ak$f`("sid")
    val sid: String?,
    @field:`ak$f`("value")
    val value: Double?
)
