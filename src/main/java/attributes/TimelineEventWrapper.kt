package attributes

import androidx.annotation.Keep

/**
 * The attributes of a timeline event: the page (ui), the element acted on (name), its category
 * (the goal) and source, and whether it comes from the new timeline.
 */
@Keep
data class TimelineEventWrapper(
    val ui: String,
    val name: String,
    val category: String,
    val source: String,
    val isNewTimeline: Boolean
)
