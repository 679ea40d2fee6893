package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

/**
 * Returns null, not an error, while the reminder is dismissed or the dashboard API is absent.
 */
suspend fun UpcomingEmiPending(repo: SelvoLiaSelectDashboardRepo, courseId: String): InstalmentResponse? {
    // Skip the request while the reminder was dismissed less than 12 hours ago
    if(System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled() <= 43200000L)
        return null
    val categoryContentService = SelvoLiaSelectDashboardRepo.getDashboardApi(repo) ?: return null
    return categoryContentService.getInstalment(courseId)
}
