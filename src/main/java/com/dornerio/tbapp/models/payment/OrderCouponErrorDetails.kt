package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * errorCode is bound to the snake_case "error_code" entry, not its property name.
 */
data class OrderCouponErrorDetails(
        @`ak$f`("error_code")
        val errorCode: String
)
