package masterclass

/**
 * A tap on a live masterclass lesson, for the handler that opens it in the video screen: the
 * lesson and its series, whether it is locked, the goal and product it belongs to, and its start.
 * Every caller that posts a live lesson's tap builds this one, in the form it has.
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
) {
    /**
     * A past class's card (PastClassViewHolder): lessonName holds the lesson's id, and a module the
     * class recorded (else empty); enrollmentLocked locks it.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        lessonName: String, seriesId: String, seriesName: String?, pitchId: String?, moduleId: String,
        enrollmentLocked: Boolean, isSkill: Boolean, isZalteTia: Boolean, section: String?, source: String?,
        interactionPoint: String? = null,
    ) : this(lessonName, seriesId, seriesName, null, enrollmentLocked, moduleId, null, null, null, null, null, null)

    /**
     * A class of a bought goal's dashboard, from its masterclass card (MasterclassViewHolder) or its
     * sticky bar: the class's video module (videoId) opens unlocked, as the goal is bought.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        lessonId: String?, mcSeriesId: String?, mcSeriesName: String?, pitchCID: String?, videoId: String?,
        isPreBooked: Boolean, seeAllLessonClicked: Boolean, fromStickyComponent: Boolean = false, sessionId: String?,
        goalId: String? = null, mcSeriesGroupId: String?, mcSeriesGroupName: String?, screen: String? = null,
    ) : this(lessonId, mcSeriesId, mcSeriesName, null, false, videoId, null, goalId, null, null, null, null)
}
