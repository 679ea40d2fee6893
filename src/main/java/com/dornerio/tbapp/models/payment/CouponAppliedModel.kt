package com.dornerio.tbapp.models.payment

/**
 * A discount just applied on the payment page, for its "coupon applied" dialog: the discount's
 * type ("passDays" adds days to a pass, anything else takes money off) and value, the amount
 * saved, and the coupon's own description.
 */
data class CouponAppliedModel(
    val discountType: String?,
    val discountValue: Long?,
    val savedAmount: String,
    val couponDesc: String?
)
