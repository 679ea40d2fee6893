/*
 * Models one section of a test's solutions response as Gson reads it, with the section's question
 * responses, marks, timing, attempt counts and optional t-score and cutoff values. The mutable
 * properties in the body hold cutoff data that the client sets after parsing.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem

/**
 * Keeping the class and its members stops the shrinker from removing or renaming the fields that
 * Gson fills by reflection.
 */
@Keep
data class SectionsItem(
		@SerializedName("responses") val responses: List<ResponsesItem>?,
		@SerializedName("title") val title: String = "",
		@SerializedName("totalMarks") var totalMarks: Float,
		@SerializedName("accuracy") var accuracy: Float,
		@SerializedName("correct") var correct: Float,
		@SerializedName("score") var score: Float,
		@SerializedName("timeSpent") var timeSpent: Float,
		@SerializedName("totalTimeAllotted") var totalTimeAllotted: Float,
		@SerializedName("totalAttemptedCount") var totalAttemptedCount: Int,
		@SerializedName("totalQuesCount") var totalQuesCount: Int,
		@SerializedName("ssNo", alternate = ["SSNo"]) var sectionNo: Int,
		@SerializedName("tscore") var tscore: Float?,
		@SerializedName("cutoff") var cutoff: Float?,
		@SerializedName("maxTScore") var maxTScore: Float?,
		@SerializedName("isPersonality") var isPersonality: Boolean = false,
		@SerializedName("hasOptionalQuestions") var hasOptionalQuestions: Boolean = false,
		@SerializedName("maxAttemptableCount") var maxAttemptableCount: Int?,
		@SerializedName("couldHaveAttempted") var couldHaveAttempted: Int?
) {
	// Client-side state, kept out of equals, hashCode, toString and copy
	var cutOffRangeItemHashMap: HashMap<String, CutOffsItem>? = null
	/**
	 * Starts null, so readers must handle a section with no sectional cutoff attached.
	 */
	var sectionalCutoffItem: SectionalItem? = null
    var cutOffsHashMap: HashMap<String, Float>? = null
    /**
     * Defaults to zero, which cannot be told apart from a real zero cutoff unless doesCutOffExists
     * is checked.
     */
    var asmCutOff: Float = 0f
    var doesCutOffExists: Boolean = false
}
