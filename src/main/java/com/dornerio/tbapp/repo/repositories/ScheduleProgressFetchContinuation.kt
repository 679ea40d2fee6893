/*
 * Fetches schedule progress through the repo's moduleCache rather than its service, keyed by
 * course id and the user id read from AppPrefs at call time.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import app.prefs.AppPrefs

internal suspend fun SelvoLiaSelectDashboardRepo.fetchScheduleProgress(
    courseId: String,
): SelvoLiaScheduleProgressResponse {

    return moduleCache.getScheduleProgress(
        classId = courseId,
        userId = AppPrefs.getUserId()
    )
}
