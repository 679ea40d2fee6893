/*
 * Fetches a course's schedule for a single section through the repo's service, suspending until
 * the response arrives.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

class SkillCourseStatusFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val sectionId: String,
) {
    suspend fun fetch(): SelvoLiaScheduleResponse =
        repo.service.getCourseSchedule(
            courseId,
            sectionId
        )
}
