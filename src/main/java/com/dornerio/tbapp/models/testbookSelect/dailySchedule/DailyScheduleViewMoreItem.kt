package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import androidx.annotation.StringRes

/**
 * The "view more" row under a class of the daily schedule whose modules are cut short; tapping it
 * shows (shouldExpand) or hides the rest of that class's modules.
 */
data class DailyScheduleViewMoreItem(
    @StringRes val title: Int,
    val classId: String,
    var shouldExpand: Boolean
)
