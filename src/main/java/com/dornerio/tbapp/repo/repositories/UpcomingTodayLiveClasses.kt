/*
 * Fetches one course's class schedule between the repo's day start and end dates through its main
 * API, shaped by the repo's daily-schedule projection.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse

suspend fun UpcomingTodayLiveClasses(repo: SelvoLiaSelectDashboardRepo, courseId: String): DailyScheduleClassResponse {
    val mainApi = SelvoLiaSelectDashboardRepo.getMainApi(repo)
    val startDate = repo.getDayStartDate()
    val endDate = repo.getDayEndDate()
    val projection = SelvoLiaSelectDashboardRepo.getDailyScheduleProjection(repo)
    // Nothing here catches errors, so a failed request propagates to the caller as thrown.
    return mainApi.getClassScheduleData(courseId, startDate, endDate, true, projection)
}
