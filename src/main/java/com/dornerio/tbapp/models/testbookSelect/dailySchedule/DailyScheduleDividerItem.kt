package com.dornerio.tbapp.models.testbookSelect.dailySchedule

/**
 * The line between two classes of the daily schedule; the first class shows none.
 */
data class DailyScheduleDividerItem(var shouldShow: Boolean)
