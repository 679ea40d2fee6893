package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.google.gson.annotations.SerializedName

/**
 * One solved question of a section: its number in the test, the question and the answer.
 */
@Keep
data class ResponsesItem(
    @SerializedName("qNo")
    val questionNumber: Int = 0,
    @SerializedName("question")
    val question: Question = Question(),
    @SerializedName("answer")
    val answer: Answer = Answer()
)
