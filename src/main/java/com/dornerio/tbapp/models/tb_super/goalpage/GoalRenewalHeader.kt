package com.dornerio.tbapp.models.tb_super.goalpage

/** The header of a goal's plans page for a student renewing: a trial, and whether it has run out. */
data class GoalRenewalHeader(
    val isTrial: Boolean = false,
    val isExpired: Boolean = false
)
