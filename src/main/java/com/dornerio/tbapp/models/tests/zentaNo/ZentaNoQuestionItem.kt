package com.dornerio.tbapp.models.tests.zentaNo

import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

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
) {
    /** The question's content in every language, kept when it is saved. */
    var savedQuestionAllLangContent: SavedQuestionAllLangContent? = null
}
