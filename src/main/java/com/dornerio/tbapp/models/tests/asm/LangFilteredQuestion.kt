/*
 * Describes one question read from JSON: its language, type, positive and negative marks, optional
 * partial-marking rules and question content; each field is nullable, so a missing key leaves
 * null.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LangFilteredQuestion (

	@SerializedName("_id") val id : String?,
	@SerializedName("isFixedComp") val isFixedComp : Boolean?,
	@SerializedName("isNum") val isNum : Boolean?,
	@SerializedName("isPartialMarking") val isPartialMarking : Boolean?,
	@SerializedName("lang") val lang : String?,
	@SerializedName("negMarks") val negMarks : Float?,
	@SerializedName("partialMarks") val partialMarks : PartialMarks?,
	@SerializedName("posMarks") val posMarks : Float?,
	@SerializedName("ques") val ques : Ques?,
	@SerializedName("dalvaBex") val dalvaBex : Boolean?,
	@SerializedName("type") val type : String?,
	@SerializedName("subjectLang") val subjectLang : String?
	)
