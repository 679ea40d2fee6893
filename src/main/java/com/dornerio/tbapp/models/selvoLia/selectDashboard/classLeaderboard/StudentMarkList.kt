package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class StudentMarkList(
    @field:`ak$f`("marks")
    val marks: Double?,
    @field:`ak$f`("rank")
    val rank: Int?,
    @field:`ak$f`("sid")
    val sid: String?
)
