/*
 * Requests the referral card for one course, passing the user's referral ID, which is read from
 * AppPrefs on every call.
 */
package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun UpcomingReferralCard(repo: SelvoLiaSelectDashboardRepo, courseId: String): ReferralCardResponse {
    val referralService = SelvoLiaSelectDashboardRepo.getScheduleApi(repo)
    val referralId = AppPrefs.getMyReferralId()
    // The same literal fills both the second and third arguments.
    return referralService.getReferralCard(courseId, "selectInfo", "selectInfo", referralId)
}
