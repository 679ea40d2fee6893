package com.dornerio.tbapp.models.mockTest

/**
 * The coupon row offered with the passes; couponCode is the code applied to it.
 */
class TestPassCouponItem {
    var couponCode: String = ""
}
