package reviewevents

/**
 * Posted on the event bus when the student scrolls a course's student reviews: the course (empty
 * when none in particular) and what they did.
 */
data class ReviewsScrollEvent(
    val courseId: String,
    val action: String
)
