package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/**
 * The referral screen's heading after a course is bought: the course, the title and the referral
 * card to share.
 */
data class PostPaymentReferralSelectTitle(
    val courseResponse: CourseResponse,
    val title: Spanned,
    val referralCardResponse: ReferralCardResponse
)
