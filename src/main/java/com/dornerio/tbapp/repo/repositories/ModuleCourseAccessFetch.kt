/*
 * Fetches course access by the daily schedule's id with the repository's skill flag. It runs the
 * request with execute, then calls setPaidAccount on the response before returning it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import kotlinx.coroutines.CoroutineScope

class ModuleCourseAccessFetch(
    private val tbSelectRepository: TestBookSelectRepo,
    private val dailySchedule: DailyScheduleClass,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): CourseAccessResponse {
        return tbSelectRepository.getCourseRepository().getCourseAccess(
            dailySchedule.id,
            tbSelectRepository.isSkillCourse()
        ).execute().apply { setPaidAccount() }
    }
}
