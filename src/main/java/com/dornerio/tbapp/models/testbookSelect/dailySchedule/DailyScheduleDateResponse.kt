package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/**
 * The date strip of the daily schedule as one list row: the days, how the strip shows (calendar
 * header or time layout, progress, visibility) and whether it scrolls to the chosen day. The view
 * model's copy sets the first five by position; the fifth scrolls the strip to a chosen day.
 */
data class DailyScheduleDateResponse(
    val dailyScheduleDateList: ArrayList<DailyScheduleDate>,
    val isSameDay: Boolean = false,
    val isCalenderHeader: Boolean = false,
    val isTimeLayout: Boolean = false,
    var shouldAutoScroll: Boolean = false,
    var shouldVisible: Boolean = true,
    var shouldShowProgress: Boolean = false,
    var shouldSmoothScroll: Boolean = false
)
