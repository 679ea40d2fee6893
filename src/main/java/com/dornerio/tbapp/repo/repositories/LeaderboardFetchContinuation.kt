/*
 * Fetches the course leaderboard from the service with scope all, asking for at most nine entries
 * starting at zero.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard

internal suspend fun SelvoLiaSelectDashboardRepo.fetchLeaderboard(
    courseId: String,
): ClassLeaderboard {

    return service.getClassLeaderboard(
        classId = courseId,
        scope = "all",
        skip = 0,
        limit = 9
    )
}
