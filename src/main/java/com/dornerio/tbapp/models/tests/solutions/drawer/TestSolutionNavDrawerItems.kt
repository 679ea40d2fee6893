package com.dornerio.tbapp.models.tests.solutions.drawer

import com.dornerio.tbapp.models.misc.Questions

/**
 * A section's row in the solutions drawer: its title, the percent attempted, and the saved,
 * correct, incorrect, partially correct (null when the section has no multi-answer question) and
 * skipped counts. isOpened tells whether its question rows are shown under it.
 */
data class TestSolutionNavDrawerSectionItem(
    val sectionTitle: String,
    val progress: Int,
    var savedCount: Int,
    val correct: Int,
    val incorrect: Int,
    val partial: Int?,
    val skipped: Int,
    var isOpened: Boolean
)

/**
 * A question's row in the solutions drawer, under its section: its id, number, result and one-line
 * text, and whether it is saved.
 */
class TestSolutionNavDrawerQuestionItem(
    val quesId: String,
    val questionNumber: Int,
    val state: Questions.QuestionState,
    val questionName: String,
    isSaved: Boolean,
    sectionName: String,
    val isPersonalityQuestion: Boolean
) {
    var isBookmarked: Boolean = isSaved
    val sectionTitle: String = sectionName
}
