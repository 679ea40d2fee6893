/*
 * Looks up schedule progress for one course and the current user, reading the user id from
 * AppPrefs on each fetch call rather than at construction.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import app.prefs.AppPrefs

class ClassProgressFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    suspend fun fetch(): SelvoLiaScheduleProgressResponse {
        val classProgressRepo = repo.getClassProgressRepo()
        val userId = AppPrefs.getUserId()
        return classProgressRepo.getScheduleProgress(courseId, userId)
    }
}
