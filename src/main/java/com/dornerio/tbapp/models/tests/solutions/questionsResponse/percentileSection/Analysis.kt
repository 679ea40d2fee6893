/*
 * Gson model of result figures; several JSON keys differ from property names, for example
 * "inCorrect" fills incorrect and "totalAttempted" fills attempt.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only partiallyCorrect is non-nullable; tScore and partiallyCorrect are vars and can be
 * reassigned after parsing.
 */
@Keep
data class Analysis(
    @SerializedName("score")
    val score: Float?,
    @SerializedName("accuracy")
    val accuracy: Float?,
    @SerializedName("correct")
    val correct: Float?,
    @SerializedName("inCorrect")
    val incorrect: Float?,
    @SerializedName("timeSpent")
    val timeSpent: Float?,
    @SerializedName("totalAttempted")
    val attempt: Float?,
    @SerializedName("tscore")
    var tScore: Float?,
    @SerializedName("partial")
    var partiallyCorrect: Float,
)
