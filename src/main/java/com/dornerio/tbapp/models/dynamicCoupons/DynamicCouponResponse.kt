/*
 * Top-level coupon response: a success flag, server time as a raw string, and the Data wrapping
 * the coupons.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DynamicCouponResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
)
