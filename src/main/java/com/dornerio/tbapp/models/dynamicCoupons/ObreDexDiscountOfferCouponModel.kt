package com.dornerio.tbapp.models.dynamicCoupons

/**
 * A goal's coupon offer card: the coupon, the plan's price before and after it, its validity,
 * the card's colour, image and title, and its look ("daily" or "sale").
 */
data class ObreDexDiscountOfferCouponModel(
    val coupon: Coupon,
    val oldCost: Int,
    val cost: Int,
    val validity: Long,
    val bottomBgColor: String?,
    val promotionalBgImage: String?,
    val uiType: String,
    val title: String?
)
