/*
 * Models the JSON reply to a slug-to-ID lookup, with the ID list wrapped in data alongside the
 * status fields.
 */
package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetIDsFromSlugResponse(

	@SerializedName("success")
	var success: Boolean,

	@SerializedName("data")
	var data: IDsListResponse,

	@SerializedName("message")
	var message: String,

	@SerializedName("curTime")
	var curTime: String
)
