/*
 * Gson models of a submission reply, nested as reply, then data, then summary, then evaluation;
 * every field is nullable with a null default, so a key absent from the JSON reads as null.
 */
package com.dornerio.tbapp.select.assignmentModule.data.model.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's submission of an assignment: the text and file sent (resource is the file's
 * address, "" when none) and, once marked, its evaluation.
 */
@Keep
data class AssignmentSummary(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: AssignmentSummaryData? = null
)

@Keep
data class AssignmentSummaryData(
    @SerializedName("summary")
    val summary: Summary? = null
)

/**
 * The text, file and submitted flag the student sent, with the marking nested under evaluation.
 */
@Keep
data class Summary(
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("resource")
    val resource: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("isSubmitted")
    val isSubmitted: Boolean? = null,
    @SerializedName("evaluation")
    val evaluation: Evaluation? = null
)

/**
 * The marking: marks arrives as text, not a number, and the late flag lives here rather than on
 * the summary.
 */
@Keep
data class Evaluation(
    @SerializedName("isEvaluated")
    val isEvaluated: Boolean? = null,
    @SerializedName("marks")
    val marks: String? = null,
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("isLateSubmitted")
    val isLateSubmitted: Boolean? = null
)
