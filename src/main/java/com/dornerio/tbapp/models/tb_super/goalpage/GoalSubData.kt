package com.dornerio.tbapp.models.tb_super.goalpage

/**
 * One of the student's goal subscriptions ("goalSubs"): its goal, its title (a list: the purchased
 * page shows the first one's value), when it runs out (a server date) and whether it is a trial.
 */
data class GoalSubData(
    val goalId: String = "",
    val goalTitle: List<Title> = emptyList(),
    val expiry: String? = null,
    val isTrial: Boolean = false
) {
    data class Title(val value: String? = null)
}
