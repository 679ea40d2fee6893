package reportquestion

/**
 * Told by the report dialog, through its host activity, that a question's report was sent.
 */
interface ReportQuestionListener {
    fun onReportSubmitted(questionId: String, details: String)
}
