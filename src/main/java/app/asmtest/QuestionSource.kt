package app.asmtest

/**
 * QuestionSource.kt
 *
 * Describes the source from which a question container is being shown.
 */
enum class QuestionSource {
    /**
     * Only PRACTICE, PRACTICE_REVISION, SAVED_QUESTION and REPORTED_QUESTION change the layout in
     * bindQuestionState.
     */
    SAVED_QUESTION,
    PRACTICE_REVISION,
    PRACTICE,
    ANALYSIS_QUESTION,
    REPORTED_QUESTION,
    DAILY_QUIZ
}
