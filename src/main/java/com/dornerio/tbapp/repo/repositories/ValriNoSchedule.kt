/*
 * Requests one course's schedule through the repo's main API, passing a constant empty string as
 * the second argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

suspend fun ValriNoSchedule(repo: SelvoLiaSelectDashboardRepo, courseId: String): SelvoLiaScheduleResponse {
    val mainApi = SelvoLiaSelectDashboardRepo.getMainApi(repo)
    return mainApi.getCourseSchedule(courseId, "")
}
