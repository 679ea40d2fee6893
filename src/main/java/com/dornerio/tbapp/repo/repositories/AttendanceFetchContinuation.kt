/*
 * Fetches a course's attendance from the repo's service; the result is nullable, so callers must
 * handle null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance

internal suspend fun SelvoLiaSelectDashboardRepo.fetchAttendance(
    courseId: String,
): ClassAttendance? {

    return service.getClassAttendance(classId = courseId)
}
