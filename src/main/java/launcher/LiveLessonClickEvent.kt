package launcher

/**
 * A tap on a live masterclass lesson, for the analytics dispatcher: the lesson, its series and
 * group, whether the student is enrolled (pre-booked), where the tap came from and the goal.
 */
data class LiveLessonClickEvent(
    val lessonId: String?,
    val mcSeriesId: String?,
    val mcSeriesName: String?,
    val pitchCID: String?,
    val videoId: String?,
    val isPreBooked: Boolean,
    val seeAllLessonClicked: Boolean,
    val fromStickyComponent: Boolean,
    val sessionId: String?,
    val goalId: String?,
    val mcSeriesGroupId: String?,
    val mcSeriesGroupName: String?
)
