package com.dornerio.tbapp.models.tb_super.analytics.ui

/**
 * The questions-attempted card of a goal's dashboard: the total and the change from last week (as
 * shown), the correct and incorrect counts, accuracy and speed (as shown), and whether the student
 * has attempted nothing yet (emptyState).
 */
data class TotalQuestionsAttemptedUiData(
    val totalQuestionsAttempted: Int,
    val lastWeekQuestionsAttemptedText: String,
    val correctQuestions: Int,
    val incorrectQuestions: Int,
    val accuracyPercentText: String,
    val speedText: String,
    val emptyState: Boolean
)
