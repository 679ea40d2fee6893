package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/** The data of the child goals request (api/v1/goals?ids=...): the goals a goal pack includes. */
class ChildGoalResponseData(
    @SerializedName("goals")
    val goals: List<Goal>? = null
)
