package busevents

/**
 * Posted on the event bus when the student opens or explores the free skill courses: the course
 * (empty when none in particular) and what they did.
 */
data class SkillsCourseEvent(
    val courseId: String,
    val action: String
)
