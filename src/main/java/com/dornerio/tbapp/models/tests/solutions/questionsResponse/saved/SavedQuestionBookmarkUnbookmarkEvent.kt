package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

/**
 * Posted when a question of a reattempt was saved or unsaved: the new state, the question and its
 * section.
 */
data class SavedQuestionBookmarkUnbookmarkEvent(
    val isBookmark: Boolean,
    val questionId: String,
    val sectionName: String?
)
