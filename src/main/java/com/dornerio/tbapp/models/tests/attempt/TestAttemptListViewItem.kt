package com.dornerio.tbapp.models.tests.attempt

/**
 * A question's row in the list of the test navigator, with its text and type label.
 */
data class TestAttemptListViewItem(
    val sectionNumber: Int,
    val questionId: String,
    val isMarkedForReview: Boolean,
    val markedResponses: ArrayList<String>,
    val questionValue: String,
    val questionType: String,
    val questionNumber: Int,
    val index: Int,
    val isAnswered: Boolean,
    val isAttempted: Boolean,
    val isCurrent: Boolean
)
