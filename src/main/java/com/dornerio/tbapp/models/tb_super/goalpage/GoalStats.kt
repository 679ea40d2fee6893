package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A goal's counts; the goal cards show how many students have enrolled. */
@Keep
data class GoalStats(
    @SerializedName("studentCount")
    val studentCount: Int = 0
)
