/*
 * Gson envelope for the quizzes response; only "data" is renamed, to quizzesData.
 */
package com.dornerio.tbapp.models.dailyQuiz.model

import com.google.gson.annotations.SerializedName

data class QuizzesResponse(
        val curTime: String,
        @SerializedName("data")
        val quizzesData: QuizzesData,
        val success: Boolean
)
