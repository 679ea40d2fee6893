package com.dornerio.tbapp.models.questionAnswersPage

/**
 * What the question page shows: the exam (target) the questions belong to and the questions.
 */
data class QAUIModel(
    val targetId: String?,
    val questionData: List<QuestionSpecificDetails>?
)
