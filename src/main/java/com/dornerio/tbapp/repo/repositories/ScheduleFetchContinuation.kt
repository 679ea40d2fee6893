/*
 * Fetches a course's schedule from the repo's service, passing courseId as classId and an empty
 * string as the second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

internal suspend fun SelvoLiaSelectDashboardRepo.fetchSchedule(
    courseId: String,
): SelvoLiaScheduleResponse {

    return service.getCourseSchedule(
        classId = courseId,
        ""
    )
}
