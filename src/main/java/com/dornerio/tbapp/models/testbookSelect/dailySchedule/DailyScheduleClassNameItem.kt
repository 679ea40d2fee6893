package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/**
 * The name of a class heading its modules in the daily schedule.
 */
data class DailyScheduleClassNameItem(
    val className: String,
    val classId: String
)
