package com.dornerio.tbapp.models.viewType

/** The coupon row of the all-courses list; couponCode is the code applied, "" while none is. */
data class CouponItem(var couponCode: String = "")
