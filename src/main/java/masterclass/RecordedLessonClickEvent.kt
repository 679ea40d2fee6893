package masterclass

/**
 * A tap on a recorded masterclass lesson, for the handler that opens it in the video screen: the
 * lesson and its series, whether the student bought it, and the goal and product it belongs to.
 */
data class RecordedLessonClickEvent(
    val lessonId: String?,
    val seriesId: String?,
    val seriesName: String?,
    val lessonName: String?,
    val isPurchased: Boolean?,
    val moduleId: String?,
    val instructorId: String?,
    val goalId: String?,
    val goalTitle: String?,
    val productId: String?,
    val productName: String?
)
