package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import unnamed.`ak$f`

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
