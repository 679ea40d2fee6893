package com.dornerio.tbapp.models.velviRa

/** The price row of the enroll sheet: the old price, the price to pay, and whether a coupon set it. */
data class PricingDetailsData(
    val isCouponApplied: Boolean,
    val oldCost: Int?,
    val cost: Int
)
