/*
 * Pairs a required coupon with an optional summary and product for a scholarship test reward, read
 * from JSON.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

@Keep
data class Data(
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("summary")
    val summary: Summary?,
    @SerializedName("product")
    val product: Product?
)
