package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The row of offered coupons in a list; each coupon's isApplied marks the one in use.
 */
data class DynamicCouponList(val couponList: List<Coupon>)
