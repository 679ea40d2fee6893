/*
 * Describes one order-summary coupon as parsed by Gson from snake_case keys plus "Id".
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The 0.0 default for amount applies to Kotlin constructor calls that omit it.
 */
@Keep
data class Coupons(
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("book")
    val book: String?,
    @SerializedName("coupon_code")
    val couponCode: String,
    @SerializedName("discount_type")
    val discountType: String,
    @SerializedName("discount_value")
    val discountValue: Int,
    @SerializedName("Id")
    val id: String
)
