package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import java.util.Date

/** A day of the schedule strip and whether it is the chosen one. */
data class DailyScheduleDate(val date: Date, val isSelected: Boolean)
