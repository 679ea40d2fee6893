package com.dornerio.tbapp.models.tests.zentaNo

import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question

/**
 * One question of the reattempt screen: the question, the student's response to it, its number
 * and section, its result, and how many students answered it correctly.
 */
data class ZentaNoQuestionItem(
    val questionId: String,
    val questionNum: String,
    val sectionName: String,
    val question: Question,
    val response: Answer,
    val attemptStatus: Questions.QuestionState,
    val speedStatus: Questions.TimeState? = null,
    val showCalculator: Boolean = false,
    val correctStudentCount: Int = 0
)
