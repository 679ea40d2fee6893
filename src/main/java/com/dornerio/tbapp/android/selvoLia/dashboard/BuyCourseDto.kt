package com.dornerio.tbapp.android.selvoLia.dashboard

import com.dornerio.tbapp.models.coupon.CouponCodeResponse

/** What a purchase of the course from its dashboard starts with: the applied coupon and the price shown. */
data class BuyCourseDto(
    val couponCodeResponse: CouponCodeResponse,
    val isSkillCourse: Boolean,
    val courseId: String,
    val displayPrice: String
)
