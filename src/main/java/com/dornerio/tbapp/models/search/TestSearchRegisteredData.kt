/*
 * Lists of registered quiz and test strings; both the lists and their elements are nullable.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class TestSearchRegisteredData(

	@field:SerializedName("registeredQuizzes")
	val registeredQuizzes: List<String?>?,

	@field:SerializedName("registeredTests")
	val registeredTests: List<String?>?
)
