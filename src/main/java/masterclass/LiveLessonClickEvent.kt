package masterclass

/**
 * A tap on a live masterclass lesson, for the handler that opens it in the video screen: the
 * lesson and its series, whether it is locked, the goal and product it belongs to, and its start.
 */
data class LiveLessonClickEvent(
    val lessonId: String?,
    val seriesId: String?,
    val seriesName: String?,
    val lessonName: String?,
    val isLocked: Boolean,
    val moduleId: String?,
    val instructorId: String?,
    val goalId: String?,
    val goalTitle: String?,
    val productId: String?,
    val productName: String?,
    val startTime: String?
)
