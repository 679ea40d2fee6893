package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * The coupon error payload under "data" becomes errorDetails, matching FreeProductOrderResponse's
 * layout.
 */
data class OrderCouponErrorResponse(
        val success: Boolean,
        val curTime: String,
        val message: String,
        @`ak$f`("data")
        val errorDetails: OrderCouponErrorDetails
)
