/*
 * Gson model of a response envelope (server time, message, success flag) wrapping a Data payload
 * of registered and resumable ids, submitted-test summaries and tests.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

import com.google.gson.annotations.SerializedName

@Keep
data class JumpBackInResponse(

	@SerializedName("curTime")
	var curTime: String?,

	@SerializedName("data")
	var data: Data?,

	@SerializedName("message")
	var message: String?,

	@SerializedName("success")
	var success: Boolean?
) {
	/**
	 * Tests reuse the year-wise test type from IndividualYearFiltersTargetResponse, so changing
	 * that type reshapes this payload too.
	 */
	@Keep
	data class Data(

		@SerializedName("registeredIds")
		var registeredIds: List<String>?,

		@SerializedName("resumableIds")
		var resumableIds: List<String>?,

		@SerializedName("summary")
		var summary: List<SubmittedTest>?,

		@SerializedName("tests")
		var tests: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?
	)
}
