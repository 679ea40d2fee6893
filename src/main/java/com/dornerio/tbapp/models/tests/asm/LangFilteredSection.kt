package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * SSNo, SSSNo and isOptional are the only non-null fields, defaulting to 0, 0 and false when
 * omitted from the constructor. questions holds untyped elements that need casting before use.
 */
@Keep
data class LangFilteredSection (

	@`ak$f`("instructions") val instructions : List<String>?,
	@`ak$f`("isQualifyingSection") val isQualifyingSection : Boolean?,
	@`ak$f`("langFilteredQuestions") val langFilteredQuestions : List<LangFilteredQuestion>?,
	@`ak$f`("qCount") val qCount : Int?,
	@`ak$f`("questions") val questions : List<Any>?,
	@`ak$f`("time") val time : Int?,
	@`ak$f`("title") val title : String?,
	@`ak$f`("containsCompSize") val containsCompSize: Boolean?,
	@`ak$f`("compDetails") val compDetails: List<CompDetail>?,
	@`ak$f`("asmInformationOrdering") val asmInformationOrdering: Boolean?,
	@`ak$f`("SSNo") val SSNo: Int = 0,
	@`ak$f`("SSSNo") val SSSNo: Int = 0,
	@`ak$f`("hasOptionalQuestions") val hasOptionalQuestions: Boolean?,
	@`ak$f`("maxAttemptableCount") val maxAttemptableCount: Int?,
	@`ak$f`("isOptional") val isOptional: Boolean = false
	)
