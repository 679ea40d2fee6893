/*
 * Top-level Gson model of a test search response that groups filters, count, extra details and
 * results. All properties are nullable, and only searchId is a var, so it can be reassigned after
 * parsing.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class TestSearchData(

	@field:SerializedName("filterDetails")
	val filterDetails: List<FilterDetailsItem?>?,

	@field:SerializedName("searchId")
	var searchId: String?,

	@field:SerializedName("filters")
	val filters: TestSearchFilters?,

	@field:SerializedName("totalCount")
	val totalCount: TestSearchTotalCount?,

	@field:SerializedName("extraDetails")
	val extraDetails: TestSearchExtraDetails?,

	@field:SerializedName("results")
	val results: SearchResults?,

	@field:SerializedName("searchVersion")
	val searchVersion: String?
)
