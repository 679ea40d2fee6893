package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** The goals of the goal-selection screen, grouped by category. */
data class GoalsResponse(
    @SerializedName("data")
    val data: Data = Data()
) {
    data class Data(
        @SerializedName("categoryGoals")
        val categoryGoals: List<GoalsByCategory>? = null
    )
}
