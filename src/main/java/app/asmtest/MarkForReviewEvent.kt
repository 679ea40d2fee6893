package app.asmtest

/**
 * Posted when the student marks a question for review or clears the mark: its 0-based position
 * and the new state.
 */
data class MarkForReviewEvent(val position: Int, val markedForReview: Boolean)
