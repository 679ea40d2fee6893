package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/** A test series' price before and after discount, and the coupon applied to it, if any. */
@Keep
data class Pricing(
    var oldCost: Float,
    var cost: Float,
    var couponDiscount: Float,
    var isCouponApplied: Boolean,
    var couponCode: String
)
