package com.dornerio.tbapp.analytics.analytics_events.attributes

/** The attributes of a study plan download: the screen it was on and the goal it plans for. */
class StudyPlannerPdfDownloadedEventAttributes(
    val screen: String,
    val goalId: String,
    val goalTitle: String,
)
