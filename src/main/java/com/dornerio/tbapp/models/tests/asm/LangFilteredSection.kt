/*
 * Describes one test section read from JSON: title, instructions, time, question count,
 * language-filtered questions, compDetails entries, and flags for qualifying sections, optional
 * sections and optional questions.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SSNo, SSSNo and isOptional are non-null with defaults; if the object is built without running
 * the constructor, they still hold 0 and false.
 */
@Keep
data class LangFilteredSection (

	@SerializedName("instructions") val instructions : List<String>?,
	@SerializedName("isQualifyingSection") val isQualifyingSection : Boolean?,
	@SerializedName("langFilteredQuestions") val langFilteredQuestions : List<LangFilteredQuestion>?,
	@SerializedName("qCount") val qCount : Int?,
	@SerializedName("questions") val questions : List<Any>?,
	@SerializedName("time") val time : Int?,
	@SerializedName("title") val title : String?,
	@SerializedName("containsCompSize") val containsCompSize: Boolean?,
	@SerializedName("compDetails") val compDetails: List<CompDetail>?,
	@SerializedName("asmInformationOrdering") val asmInformationOrdering: Boolean?,
	@SerializedName("SSNo") val SSNo: Int = 0,
	@SerializedName("SSSNo") val SSSNo: Int = 0,
	@SerializedName("hasOptionalQuestions") val hasOptionalQuestions: Boolean?,
	@SerializedName("maxAttemptableCount") val maxAttemptableCount: Int?,
	@SerializedName("isOptional") val isOptional: Boolean = false
	)
