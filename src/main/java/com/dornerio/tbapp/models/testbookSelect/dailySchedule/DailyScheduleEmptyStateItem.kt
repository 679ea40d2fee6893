package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/** The row shown in place of a day's classes when the day has none. */
data class DailyScheduleEmptyStateItem(val shouldShow: Boolean)
