/*
 * Fixed, ordered list of the names of the question page's seven sections.
 */
package app.qna.questionpage

val questionPageSections: List<String> = listOf(
    "DownloadQuestionsBanner", "Question", "NorveRa",
    "DetailedSolution", "FreeTests", "LatestQuizzes", "MoreRelatedMcq"
)
