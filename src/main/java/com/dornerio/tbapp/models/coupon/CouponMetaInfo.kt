/*
 * Coupon code, description and optional discount fields, filled by Gson.
 */
package com.dornerio.tbapp.models.coupon

import com.google.gson.annotations.SerializedName

data class CouponMetaInfo(
    val couponDesc: String,
    @SerializedName("code")
    val couponCode: String,
    @SerializedName("discountType")
    val discountType:String?,
    @SerializedName("discountValue")
    val discountValue:Long?,
)
