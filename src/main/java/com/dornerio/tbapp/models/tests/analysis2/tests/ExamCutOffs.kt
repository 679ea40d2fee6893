/*
 * Collects sectional cut-offs and an overall cut-off, either of which may be null, plus two flags
 * that default to false when the class is built from Kotlin.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class ExamCutOffs(
	@SerializedName("isSectionalCutOffsAbsent")
	var isSectionalCutOffsAbsent: Boolean = false,
	@SerializedName("isAdminNotified")
	var isAdminNotified: Boolean = false,
	@SerializedName("sectional")
	var sectional: List<SectionalItem>?,
	@SerializedName("overAll")
	var overAll: OverAll?
)
