package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * The live panel: the live tests and live quizzes on now or soon, the ones the student has
 * registered for, and the server's time they compare to.
 */
@Keep
data class LivePanelResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String? = null,
    @SerializedName("data") val data: LivePanelData? = null
) {
    @Keep
    data class LivePanelData(
        @SerializedName("tests") val dalbeNex: List<TestSeriesSectionTest>? = null,
        @SerializedName("quizzes") val liveQuizzes: List<TestSeriesSectionTest>? = null,
        @SerializedName("registeredTests") val registeredTests: List<String>? = null,
        @SerializedName("registeredQuizzes") val registeredQuizzes: List<String>? = null
    )
}
