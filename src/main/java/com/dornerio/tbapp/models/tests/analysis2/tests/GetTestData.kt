/*
 * Wraps the whole response: Gson maps curTime, data, success and message, and only data lacks a
 * Kotlin default value.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class GetTestData(

	@field:SerializedName("curTime")
	val curTime: String = "",

	@field:SerializedName("data")
	val data: Data,

	@field:SerializedName("success")
	val success: Boolean = false,

	@field:SerializedName("message")
	val message: String = ""
)
