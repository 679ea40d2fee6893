/*
 * Fetches a course's instalments, returning null if the reminder was disabled recently or the
 * select service is missing.
 */
package com.dornerio.tbapp.repo.repositories

import api.TBSelectService
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import app.prefs.AppPrefs

class InstalmentFetcher(
    private val repo: SelvoLiaDashboardRepo,
    private val courseId: String,
) {
    suspend fun fetch(): InstalmentResponse? {
        // 12 * 3,600,000 ms is 43,200,000 ms, so any call within 12 hours of the stored time skips
        // the request.
        if (System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled()
            <= 12 * 3_600_000
        ) {
            return null
        }
        val service: TBSelectService = repo.tbSelectService ?: return null
        return service.getInstalments(courseId)
    }
}
