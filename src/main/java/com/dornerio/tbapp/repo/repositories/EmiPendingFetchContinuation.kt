/*
 * Fetches pending instalment details for a course, or null if the reminder was disabled recently
 * or dashboardApi is missing.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import app.prefs.AppPrefs

internal suspend fun SelvoLiaSelectDashboardRepo.fetchEmiPending(
    courseId: String,
): InstalmentResponse? {

    // skip the instalment lookup within 12 hours of the stored time
    if (System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled()
            .toLong() <= 43_200_000L
    ) return null

    // Copying the nullable property into a local lets the call below smart-cast to non-null.
    val dashboardApi = dashboardApi ?: return null

    return dashboardApi.getInstalmentDetails(classId = courseId)
}
