package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A question's solution in the chosen language: its HTML, and the tips-and-tricks video for that
 * language when there is one.
 */
@Keep
data class Solutions(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("selectedLangTips")
    val selectedLangTips: TipsAndTricksData? = null
)
