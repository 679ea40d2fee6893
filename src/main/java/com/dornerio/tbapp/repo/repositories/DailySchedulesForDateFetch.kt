/*
 * Loads the daily schedules for one day. Both the start and end bounds come from the same
 * DailyScheduleDate through DateUtils2 and then through the repository's formatDate before the
 * course repo is queried.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import kotlinx.coroutines.CoroutineScope

class DailySchedulesForDateFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val date: DailyScheduleDate
) {
    /**
     * filterStates is always true, and the skill flag is read from the repository at call time.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) =
        tbSelectRepository.getCourseRepo().getDailySchedules(
            startDate = tbSelectRepository.formatDate(
                DateUtils2.formatStartDate(date.date)
            ),
            endDate = tbSelectRepository.formatDate(
                DateUtils2.formatEndDate(date.date)
            ),
            filterStates = true, isSkill = tbSelectRepository.isSkillCourse()
        )
}
