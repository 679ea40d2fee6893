package examinfo

/**
 * Asks the router to open an exam's info and updates page: the exam's slug and, optionally, the
 * page of it to open.
 */
data class ExamInfoRequest(
    val targetSlug: String,
    val childPage: String? = null
)
