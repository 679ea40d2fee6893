package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The card of a course whose classes have not begun: the server date they start from.
 */
data class CourseNotStarted(
    val classFrom: String = ""
)
