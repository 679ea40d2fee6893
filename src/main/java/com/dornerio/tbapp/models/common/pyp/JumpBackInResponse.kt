package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Kept from code shrinking, and every field is nullable, so callers must check each one for null.
 */
@Keep
data class JumpBackInResponse(

	@`ak$f`("curTime")
	var curTime: String?,

	@`ak$f`("data")
	var data: Data?,

	@`ak$f`("message")
	var message: String?,

	@`ak$f`("success")
	var success: Boolean?
) {
	/**
	 * tests reuses the test type nested in IndividualYearFiltersTargetResponse, so changing that
	 * type also changes this payload.
	 */
	@Keep
	data class Data(

		@`ak$f`("registeredIds")
		var registeredIds: List<String>?,

		@`ak$f`("resumableIds")
		var resumableIds: List<String>?,

		@`ak$f`("summary")
		var summary: List<SubmittedTest>?,

		@`ak$f`("tests")
		var tests: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?
	)
}
