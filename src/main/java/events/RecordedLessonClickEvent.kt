package events

/**
 * A tap on a recorded masterclass lesson of the dashboard, for analytics: the lesson, its video
 * and series, the pitch, whether it came from a "see all" list (the session) and the series group.
 */
data class RecordedLessonClickEvent(
    val lessonId: String,
    val videoId: String,
    val mcSeriesId: String,
    val mcSeriesName: String,
    val pitchCID: String?,
    val seeAllLessonClicked: Boolean,
    val sessionId: String?,
    val mcSeriesGroupId: String?,
    val mcSeriesGroupName: String?
)
