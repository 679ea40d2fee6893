package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class LangFilteredQuestion (

	@`ak$f`("_id") val id : String?,
	@`ak$f`("isFixedComp") val isFixedComp : Boolean?,
	@`ak$f`("isNum") val isNum : Boolean?,
	@`ak$f`("isPartialMarking") val isPartialMarking : Boolean?,
	@`ak$f`("lang") val lang : String?,
	@`ak$f`("negMarks") val negMarks : Float?,
	@`ak$f`("partialMarks") val partialMarks : PartialMarks?,
	@`ak$f`("posMarks") val posMarks : Float?,
	@`ak$f`("ques") val ques : Ques?,
	@`ak$f`("dalvaBex") val dalvaBex : Boolean?,
	@`ak$f`("type") val type : String?,
	@`ak$f`("subjectLang") val subjectLang : String?
	)
