/*
 * Fetches class statistics for a course from the service; the result may be null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData

internal suspend fun SelvoLiaSelectDashboardRepo.fetchStudentsStats(
    courseId: String,
): SelectDashboardLeaderboardData? {

    return service.getClassStats(classId = courseId)
}
