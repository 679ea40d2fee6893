/*
 * Suspends to fetch the current activity data for one course from the repo's service.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData

class CurrentActivityFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    suspend fun fetch(): CurrentActivityData =
        repo.service.getCurrentActivity(courseId)
}
