package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The class-progress card of a course dashboard: the percent of the class's modules done.
 */
data class ClassProgressData(
    val classProgress: Int = 0
)
