package com.dornerio.tbapp.models.search

import unnamed.SerializedName

/**
 * Unlike TotalCount, "value" is read as an Int here. Both fields may be null.
 */
data class TestSearchTotalCount(

	@field:SerializedName("value")
	val value: Int?,

	@field:SerializedName("relation")
	val relation: String?
)
