/*
 * Gson maps the JSON keys "language" and "value" onto lang and value.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class CutOffTitleItem(

	@field:SerializedName("language")
	val lang: String,

	@field:SerializedName("value")
	val value: String
)
