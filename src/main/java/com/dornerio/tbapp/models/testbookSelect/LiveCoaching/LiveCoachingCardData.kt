package com.dornerio.tbapp.models.testbookSelect.LiveCoaching

/**
 * The "my live classes" card of the select and course dashboards: the student's classes in it
 * and the goal they are shown for.
 */
data class LiveCoachingCardData(
    val liveCoaching: ArrayList<LiveCoaching>,
    val goalId: String
)
