package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * The question-answers page's answer: one question.
 */
data class QuestionAnswersPageResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: QuestionAnswersPageData
)
