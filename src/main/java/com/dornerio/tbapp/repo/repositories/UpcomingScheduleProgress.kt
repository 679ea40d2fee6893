/*
 * Fetches one course's class progress for the stored user, through the service that the repo's
 * getModuleCache returns.
 */
package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

suspend fun UpcomingScheduleProgress(repo: SelvoLiaSelectDashboardRepo, courseId: String): SelvoLiaScheduleProgressResponse {
    val classProgressService = SelvoLiaSelectDashboardRepo.getModuleCache(repo)
    // The user ID comes from AppPrefs at call time, not from the caller.
    val userId = AppPrefs.getUserId()
    return classProgressService.getClassProgress(courseId, userId)
}
