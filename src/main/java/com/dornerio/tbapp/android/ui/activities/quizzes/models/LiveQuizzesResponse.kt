/*
 * The Gson model of the live quizzes answer: a server time string, a data block with the quiz list
 * and the registered quizzes as strings, and a success flag; every field has a default for when it
 * is absent.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The recommended live quizzes (api/v2/live-quizzes/recommended) and those the student registered for. */
@Keep
data class LiveQuizzesResponse(
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val liveQuizzesData: LiveQuizzesData = LiveQuizzesData(),
    @SerializedName("success")
    val success: Boolean = false
) {
    @Keep
    data class LiveQuizzesData(
        @SerializedName("liveQuizzes")
        val liveQuizzes: List<TestSeriesSectionTest>? = null,
        @SerializedName("registeredQuizzes")
        val registeredQuizzes: List<String>? = null
    )
}
