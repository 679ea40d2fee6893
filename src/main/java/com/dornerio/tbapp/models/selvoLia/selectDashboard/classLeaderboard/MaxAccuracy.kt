package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Here value is a Double, while MaxQsAtt's value is an Int.
 */
@Keep
data class MaxAccuracy(
    @field:`ak$f`("sid")
    val sid: String?,
    @field:`ak$f`("value")
    val value: Double?
)
