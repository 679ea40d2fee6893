/*
 * Search filters from the response; both specificExams and its entries may be null.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class TestSearchFilters(

	@field:SerializedName("specificExams")
	val specificExams: List<SpecificExamsItem?>?
)
