package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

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
