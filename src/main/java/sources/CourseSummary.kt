package sources

/** The goal a course is included in, as the course's landing page names it. */
data class CourseSummary(
    val goalId: String? = null,
    val goalName: String? = null,
    val goalTitle: String? = null
)
