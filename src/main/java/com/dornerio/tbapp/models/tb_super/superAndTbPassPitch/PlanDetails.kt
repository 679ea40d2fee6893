package com.dornerio.tbapp.models.tb_super.superAndTbPassPitch

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.misc.ProductPitch

/**
 * The plan row of the pass sheet: the benefits the goal plan and the pass are compared on, which
 * of the two carries the "current plan" label, and the best coupon for the banner above them.
 */
@Keep
data class PlanDetails(
    val plans: List<ProductPitch> = emptyList(),
    val showRecommendedOnSuper: Boolean = false,
    val hasBestCoupon: Coupon? = null
)
