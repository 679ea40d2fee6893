package com.dornerio.tbapp.models.tb_super.goalSelection

import com.google.gson.annotations.SerializedName

/** The goal cards request's answer: the cards, each with its subscription data. */
data class GoalWithSubDataResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: GoalWithSubData? = null
)

/** The cards of a goal cards answer; a row of its own on the screens that show them. */
data class GoalWithSubData(
    @SerializedName("goalCards") val goalCards: List<GoalCard>? = null
)
