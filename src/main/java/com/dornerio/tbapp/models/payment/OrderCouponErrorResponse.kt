/*
 * Response wrapper for a coupon error, whose error details are read from the JSON "data" key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class OrderCouponErrorResponse(
        val success: Boolean,
        val curTime: String,
        val message: String,
        @SerializedName("data")
        val errorDetails: OrderCouponErrorDetails
)
