/*
 * Holds the cut-off entry for one section, shaped like OverAll except that every field, including
 * the title, may be null.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class SectionalItem(

	@field:SerializedName("SNo")
	var sNo: Int?,

	@field:SerializedName("title")
	var title: String?,

	@field:SerializedName("cutOffs")
	var cutOffs: List<CutOffsItem>?
)
