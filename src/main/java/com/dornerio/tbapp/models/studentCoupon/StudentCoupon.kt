/*
 * Top-level coupon response wrapping server time, success flag and the Data payload.
 */
package com.dornerio.tbapp.models.studentCoupon

import com.google.gson.annotations.SerializedName

data class StudentCoupon(

	@field:SerializedName("curTime")
	val curTime: String,

	@field:SerializedName("data")
	val data: Data,

	@field:SerializedName("success")
	val success: Boolean
)
