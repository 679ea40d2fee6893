package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * All three fields are nullable, so image and name can be absent.
 */
@Keep
data class StuMapsData(
    @field:`ak$f`("image")
    val image: String?,
    @field:`ak$f`("name")
    val name: String?,
    @field:`ak$f`("sid")
    val sid: String?
)
