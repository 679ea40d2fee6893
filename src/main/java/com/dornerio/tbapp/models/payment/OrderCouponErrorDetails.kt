/*
 * Carries the coupon error code read from the JSON "error_code" key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class OrderCouponErrorDetails(
        @SerializedName("error_code")
        val errorCode: String
)
