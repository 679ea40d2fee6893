/*
 * Requests general announcements for one course through the repo's main API, always with the fixed
 * category "classes".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

suspend fun UpcomingAnnouncements(repo: SelvoLiaSelectDashboardRepo, courseId: String): GetAnnouncementsResponse {
    val mainApi = SelvoLiaSelectDashboardRepo.getMainApi(repo)
    return mainApi.getGenAnnouncements(courseId, "classes")
}
