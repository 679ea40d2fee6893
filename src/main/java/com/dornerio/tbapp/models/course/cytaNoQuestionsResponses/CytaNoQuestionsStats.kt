package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

/**
 * Counts of a practice's answered questions by result, shown on the analysis stats card.
 */
class CytaNoQuestionsStats(
    var correctQuestionCount: Int = 0,
    var partialCorrectQuestionCount: Int = 0,
    var wrongQuestionCount: Int = 0,
    var skippedQuestionCount: Int = 0
)
