/*
 * Holds the overall cut-off: a serial number read from JSON key "SNo", a title and optional
 * cut-off bands.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class OverAll(

	@field:SerializedName("SNo")
	var sNo: Int?,

	@field:SerializedName("title")
	var title: String,

	@field:SerializedName("cutOffs")
	val cutOffs: List<CutOffsItem>?
)
