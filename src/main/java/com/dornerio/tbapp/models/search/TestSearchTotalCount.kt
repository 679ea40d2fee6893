/*
 * Gson model of a search result count, with value parsed as an Int.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class TestSearchTotalCount(

	@field:SerializedName("value")
	val value: Int?,

	@field:SerializedName("relation")
	val relation: String?
)
