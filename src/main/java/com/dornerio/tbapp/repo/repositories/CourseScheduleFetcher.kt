package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

class CourseScheduleFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    /**
     * Not suspending, and goes through selvoLiaScheduleRepo rather than repo.service.
     */
    fun fetch(): SelvoLiaScheduleResponse =
        repo.selvoLiaScheduleRepo.getCourseSchedule(courseId).blockingGet()
}
