package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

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
