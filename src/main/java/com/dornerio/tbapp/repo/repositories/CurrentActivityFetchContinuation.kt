/*
 * Fetches the current activity for a course from the repo's service and returns its nullable
 * result as is.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData

internal suspend fun SelvoLiaSelectDashboardRepo.fetchCurrentActivity(
    courseId: String,
): CurrentActivityData? {

    return service.getCurrentActivity(classId = courseId)
}
