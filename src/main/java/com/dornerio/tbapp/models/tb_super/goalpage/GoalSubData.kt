package com.dornerio.tbapp.models.tb_super.goalpage

/**
 * One of the student's goal subscriptions ("goalSubs"): its goal, when it runs out (a server date)
 * and whether it is a trial.
 */
data class GoalSubData(
    val goalId: String? = null,
    val goalTitle: String? = null,
    val expiry: String? = null,
    val isTrial: Boolean = false
)
