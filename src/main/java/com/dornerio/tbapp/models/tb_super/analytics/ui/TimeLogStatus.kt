package com.dornerio.tbapp.models.tb_super.analytics.ui

/** A day of the study-streak card: goal missed, goal completed, still to come, or today. */
enum class TimeLogStatus {
    MISSED,
    COMPLETED,
    FUTURE,
    TODAY
}
