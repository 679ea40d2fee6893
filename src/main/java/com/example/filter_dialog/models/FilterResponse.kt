/*
 * Gson model of the filter response envelope, plus a fixed filter query string.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterResponse(
	val curTime: String,
	@SerializedName("data")
	val filterData: FilterData,
	val message: String,
	val success: Boolean
){
	companion object {
		/**
		 * Returns a JSON projection selecting type and the items' _id, name, count and parId under
		 * filter.filters.
		 */
		fun getFilterQuery() =
			"""{"filter":{"filters":{"type":1,"items":{"_id":1,"name":1,"count":1,"parId":1}}}}"""
	}
}
