package com.dornerio.tbapp.models.tb_super.goalpage

/**
 * One of the student's goal subscriptions ("goalSubs").
 */
data class GoalSubData(
    val goalId: String? = null,
    val goalTitle: String? = null
)
