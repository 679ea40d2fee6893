/*
 * Delegates to the repository's card helper. It passes the daily schedule and the course name, and
 * passes the schedule's own id again as the separate id argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import kotlinx.coroutines.CoroutineScope

class ModuleNewDailyScheduleFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val dailySchedule: DailyScheduleClass,
    private val courseName: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        tbSelectRepository.getCardHelper().addLessonSubModules(
            dailySchedule,
            courseName,
            dailySchedule.id
        )
}
