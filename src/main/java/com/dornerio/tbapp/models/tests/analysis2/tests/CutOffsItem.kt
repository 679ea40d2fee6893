/*
 * Holds one cut-off band: an upper bound, a lower bound and a category, each nullable and
 * reassignable.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class CutOffsItem(

	@field:SerializedName("upperBound")
	var upperBound: Float?,

	@field:SerializedName("lowerBound")
	var lowerBound: Float?,

	@field:SerializedName("category")
	var category: String?
)
