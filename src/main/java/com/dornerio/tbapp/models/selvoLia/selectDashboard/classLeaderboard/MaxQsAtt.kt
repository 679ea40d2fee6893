package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * Here value is an Int, while MaxAccuracy's value is a Double.
 */
@Keep
data class  MaxQsAtt(
    @field:`ak$f`("sid")
    val sid: String?,
    @field:`ak$f`("value")
    val value: Int?
)
