package timelineevents

import androidx.annotation.Keep

/**
 * A group card picked on the masterclass timeline: the group selected so far ("global") and the
 * card picked ("tested").
 */
@Keep
data class TimelineEventAttributes(
    val screenName: String,
    val lobGlobal: String,
    val groupTagGlobal: String,
    val lobTested: String,
    val groupTagTested: String,
)

/** A category picked on the masterclass timeline, with the group it was picked in. */
@Keep
data class TimelineEventWrapper(
    val screenName: String,
    val lobGlobal: String,
    val groupTagGlobal: String,
    val categoryClicked: String,
)
