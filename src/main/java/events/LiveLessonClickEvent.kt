package events

/**
 * A tap on a live (or live video module) masterclass lesson of the dashboard, for analytics: the
 * lesson, its video and series, the pitch, whether the student had not enrolled in the series,
 * whether it came from a "see all" list (the session), the series group and the screen.
 */
data class LiveLessonClickEvent(
    val lessonId: String,
    val mcSeriesId: String,
    val mcSeriesName: String,
    val pitchCID: String?,
    val videoId: String,
    val isPreBooked: Boolean,
    val seeAllLessonClicked: Boolean,
    val sessionId: String?,
    val mcSeriesGroupId: String?,
    val mcSeriesGroupName: String?,
    val screen: String
)
