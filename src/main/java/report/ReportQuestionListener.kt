package report

/**
 * Told by its host's report sheet that an issue was reported: the option picked and the text written.
 */
interface ReportQuestionListener {
    fun onIssueReported(selectedOptionText: String, reportText: String)
}
