package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One option of a solved question: its HTML (replaced by plain text when saved) and its id.
 */
@Keep
data class OptionsItem(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("prompt")
    val prompt: String? = null
)
