/*
 * Fetches announcements for one course from the repo's service, passing courseId as classId and
 * asking it to populate classes.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse

internal suspend fun SelvoLiaSelectDashboardRepo.fetchAnnouncements(
    courseId: String,
): GetAnnouncementsResponse {

    return service.getGenAnnouncements(
        classId = courseId,
        populate = "classes"
    )
}
