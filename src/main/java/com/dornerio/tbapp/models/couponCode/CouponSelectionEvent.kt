package com.dornerio.tbapp.models.couponCode

import com.dornerio.tbapp.android.selvoLia.dashboard.CouponSelectV2Dto

/** Asks the coupon screen to pick a coupon: why (screen), the code in use, and which coupons to offer. */
class CouponSelectionEvent(
    val screen: String,
    val couponCode: String?,
    val couponSelectV2Dto: CouponSelectV2Dto?,
    val source: String?
)
