package app.masterclass.events

/**
 * A tap on a masterclass lesson card, for the handler that opens it: the lesson and its series,
 * the pitch and module (empty for a live class), whether the series locks it, and where it was
 * tapped.
 */
data class LiveLessonClickEvent(
    val lessonName: String,
    val seriesId: String,
    val seriesName: String?,
    val pitchId: String?,
    val moduleId: String,
    val enrollmentLocked: Boolean,
    val isSkill: Boolean,
    val isZalteTia: Boolean,
    val section: String?,
    val source: String?,
    val interactionPoint: String? = null
)
