/*
 * Holds one language's version of a question: the prompt from "value", answer options, correct
 * answer from "co", and solution parts.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so question can still be null at runtime if "value" is missing.
 */
data class LanguageSpecificQuestionsData(
    @SerializedName("co")
    val correctAnswer: String?,

    @SerializedName("value")
    val question: String,

    val options: List<AnswersOptions>?,

    @SerializedName("sol")
    val detailedSolution: List<DetailedSolution>?
)
