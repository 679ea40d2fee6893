package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to registering for a live test or quiz (posted on the EventBus): whether it worked,
 * the test (id, name, quiz or not, marks, minutes, question count) and the exams it is for.
 */
@Keep
data class PostRegisterTestResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("isQuiz") val isQuiz: Boolean = false,
    @SerializedName("tId") val tId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("totalMarks") val totalMarks: Double = 0.0,
    @SerializedName("totalTime") val totalTime: Int = 0,
    @SerializedName("totalQuestionCount") val totalQuestionCount: Int = 0,
    @SerializedName("target") val target: List<Target>? = null
)
