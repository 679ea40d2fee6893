/*
 * Extra search data for the user: submitted tests, resumableTests strings, registered data and a
 * nullable canUnlockPyp flag. Each list may be null, not just empty.
 */
package com.dornerio.tbapp.models.search

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

data class TestSearchExtraDetails(

	@field:SerializedName("submissions")
	val submissions: List<SubmittedTest>?,

	@field:SerializedName("resumableTests")
	val resumableTests: List<String?>?,

	@field:SerializedName("registeredData")
	val registeredData: TestSearchRegisteredData?,

	@field:SerializedName("canUnlockPyp")
	val canUnlockPyp: Boolean?
)
