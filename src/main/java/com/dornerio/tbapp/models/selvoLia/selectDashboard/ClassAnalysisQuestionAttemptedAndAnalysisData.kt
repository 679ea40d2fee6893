package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The practice card of a course dashboard: questions attempted and the student's accuracy in
 * percent.
 */
data class ClassAnalysisQuestionAttemptedAndAnalysisData(
    val questionsAttempted: Int = 0,
    val myAccuracy: Int = 0
)
