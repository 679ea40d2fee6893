package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

/**
 * Counts of a practice's answered questions by result, shown on the analysis stats card.
 */
class CytaNoQuestionsStats(
    var correctQuestionCount: Int = 0,
    var partialCorrectQuestionCount: Int = 0,
    var wrongQuestionCount: Int = 0,
    var skippedQuestionCount: Int = 0
) {
    /** The practice page counts each question as it is marked; seen and unseen aren't counted. */
    fun addCorrectQuestion(question: CytaNoQuestion) { correctQuestionCount++ }

    fun addPartialCorrectQuestion(question: CytaNoQuestion) { partialCorrectQuestionCount++ }

    fun addWrongQuestion(question: CytaNoQuestion) { wrongQuestionCount++ }

    fun addSkippedQuestion(question: CytaNoQuestion) { skippedQuestionCount++ }

    fun addSeenQuestion(question: CytaNoQuestion) {}

    fun addUnSeenQuestion(question: CytaNoQuestion) {}
}
