package com.dornerio.tbapp.models.tb_super.goalpage

/** The recommended category of the goal-selection list, shown as one row. */
data class GoalsCategoryWrapper(
    val goalsByCategory: GoalsByCategory
)
