package com.dornerio.tbapp.ca_module.model

/**
 * The reader's attempt at a day's quiz: whether it was submitted, and how many questions were
 * answered right, wrong or left.
 */
class QuizDetail(
    val submitted: Boolean = false,
    val correct: Int = 0,
    val incorrect: Int = 0,
    val skipped: Int = 0
) {
    /** True when no question has been answered yet. */
    fun isEmpty(): Boolean = correct + incorrect == 0
}
