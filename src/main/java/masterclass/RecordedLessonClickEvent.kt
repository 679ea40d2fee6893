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
) {
    /** A recorded class of a bought goal's dashboard (MasterclassViewHolder): bought with the goal. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        lessonId: String?, videoId: String?, mcSeriesId: String?, mcSeriesName: String?, pitchCID: String?,
        seeAllLessonClicked: Boolean, sessionId: String?, mcSeriesGroupId: String?, mcSeriesGroupName: String?,
    ) : this(lessonId, mcSeriesId, mcSeriesName, null, true, videoId, null, null, null, null, null)
}
