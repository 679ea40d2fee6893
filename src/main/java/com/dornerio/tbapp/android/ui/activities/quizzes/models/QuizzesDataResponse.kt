package com.dornerio.tbapp.android.ui.activities.quizzes.models

import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse

/**
 * The quizzes list as built so far: the first live and quiz responses, the rows, and the date of
 * the last date header (so a next page adds no second header for the same day).
 */
data class QuizzesDataResponse(
    val liveQuizzesData: LiveQuizzesResponse,
    val quizzesResponse: QuizzesResponse,
    var itemList: List<Any>,
    var prevDate: String = ""
)
