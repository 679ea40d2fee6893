package com.dornerio.tbapp.models.questionAnswersPage

import com.google.gson.annotations.SerializedName

/**
 * One option of a question: its label (prompt, e.g. "A") and its text (value, may hold HTML).
 */
data class AnswersOptions(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("value")
    val value: String?
)
