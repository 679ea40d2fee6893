/*
 * Makes the same schedule call as SkillCourseStatusFetcher but always passes an empty string as
 * the section argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

class SkillScheduleFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    suspend fun fetch(): SelvoLiaScheduleResponse =
        repo.service.getCourseSchedule(
            courseId,
            ""
        )
}
