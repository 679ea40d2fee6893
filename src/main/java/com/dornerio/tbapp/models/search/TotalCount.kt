/*
 * Same value and relation shape as TestSearchTotalCount, but value is kept as a String.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class TotalCount(

	@field:SerializedName("value")
	val value: String?,

	@field:SerializedName("relation")
	val relation: String?
)
