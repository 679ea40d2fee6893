/*
 * Fetches announcements for one course through the repo's service, always passing the fixed
 * "classes" argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

class AnnouncementsFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    suspend fun fetch(): GetAnnouncementsResponse {
        return repo.service.getAnnouncements(courseId, "classes")
    }
}
