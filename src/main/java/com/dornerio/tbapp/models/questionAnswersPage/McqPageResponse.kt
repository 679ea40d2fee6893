/*
 * Questions sit under "data"; success defaults to false, but data and questions have no defaults,
 * so both keys are expected.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * The MCQ page's answer: its questions.
 */
data class McqPageResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("questions")
        val questions: List<McqQuestions>
    )
}
