/*
 * Joins coupon metadata from key "coupon" with the product list under "products".
 */
package com.dornerio.tbapp.models.coupon

import com.google.gson.annotations.SerializedName

data class CouponCodeDetails(
    @SerializedName("products")
    val couponData: List<CouponData>,
    @SerializedName("coupon")
    val couponMetaInfo: CouponMetaInfo,
)
