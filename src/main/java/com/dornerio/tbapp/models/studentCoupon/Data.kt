/*
 * Coupon list plus a flag on whether to show the expiry box.
 */
package com.dornerio.tbapp.models.studentCoupon

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.google.gson.annotations.SerializedName

@Keep
data class Data(

	@field:SerializedName("coupons")
	val coupons: List<Coupon>?,

	@field:SerializedName("showExpiryBox")
	val showExpiryBox : Boolean
)
