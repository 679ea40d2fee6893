package com.dornerio.tbapp.models.dailyQuiz.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The page of recommended quizzes (api/v2/quizzes/recommended). */
@Keep
data class QuizzesData(
    @SerializedName("quizzes")
    val quizzes: List<TestSeriesSectionTest>? = null
)
