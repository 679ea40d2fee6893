/*
 * Fetches the referral card for a course from referralService, tagging both the flow and the entry
 * as selectInfo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import app.prefs.AppPrefs

internal suspend fun SelvoLiaSelectDashboardRepo.fetchReferral(
    courseId: String,
): ReferralCardResponse {

    return referralService.getReferralCard(
        classId = courseId,
        flowValue = "selectInfo",
        referralEntry = "selectInfo",
        referralId = AppPrefs.getMyReferralId()
    )
}
