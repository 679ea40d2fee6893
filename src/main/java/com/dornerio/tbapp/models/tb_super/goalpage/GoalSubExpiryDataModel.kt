package com.dornerio.tbapp.models.tb_super.goalpage

/** The goal subscription that is about to run out, or has run out. */
data class GoalSubExpiryDataModel(
    val goalSubData: GoalSubData? = null
)
