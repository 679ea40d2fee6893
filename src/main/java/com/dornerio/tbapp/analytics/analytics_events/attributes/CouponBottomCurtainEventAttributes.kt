package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * The coupon bottom curtain was viewed, clicked or closed: the goal, the coupon and its products,
 * the product type, code and discount, the platform and where the curtain opened.
 */
@Keep
data class CouponBottomCurtainEventAttributes(
    val goalId: String,
    val goalName: String,
    val couponId: String,
    val productList: String,
    val productType: String,
    val couponCode: String,
    val discountValue: String,
    val platform: String,
    val instanceFrom: String
)
