package com.dornerio.tbapp.models.tests.attempt

/**
 * A question's cell in the grid of the test navigator.
 */
data class TestAttemptGridViewItem(
    val questionId: String,
    val questionNumber: String,
    val isAnswered: Boolean,
    val isMarkedForReview: Boolean,
    val index: Int,
    val isAttempted: Boolean,
    val isCurrent: Boolean
)
