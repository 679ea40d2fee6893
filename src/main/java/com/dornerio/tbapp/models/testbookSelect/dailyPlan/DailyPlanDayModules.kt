package com.dornerio.tbapp.models.testbookSelect.dailyPlan

/**
 * A day of a course's daily plan: its date (dd-MM-yyyy), the ids of the modules planned for it,
 * how many of them the student has completed, and the date a daily-plan deep link asked for.
 */
data class DailyPlanDayModules(
    val date: String,
    val moduleIdList: List<String>,
    val dateIfFromDailyPlanDeepLink: String? = null
) {
    var countOfProgress: Int = 0
}
