/*
 * Flattened view of one question: its text, options, correct option index, pyp test, exam and PDF
 * fields, a detailed answer, saved state and one concept.
 */
package com.dornerio.tbapp.models.questionAnswersPage

import com.dornerio.tbapp.models.norraRio.api.GlobalConcept

/**
 * Unlike the parsed models, isSaved and correctAnswerIndex are non-null and there is a single
 * globalConcept, so callers must settle these values before building it.
 */
data class QuestionSpecificDetails(

    val questionId: String,
    val questionText: String,
    val answers: List<AnswersOptions>?,
    val correctAnswerIndex: Int,
    val pypQuestion: String?,
    val pypTestId: String?,
    val pypPdfDownload: String?,
    val pypExamName: String?,
    val pypExamId: String?,
    val detailedAnswer: String?,
    val questionPdfDownload: String?,

    val isSaved: Boolean,
    val globalConcept: GlobalConcept?

)
