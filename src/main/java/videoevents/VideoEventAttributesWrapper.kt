package videoevents

import androidx.annotation.Keep

/** A masterclass group card tapped: the group's tag and title, and the screen the student came from. */
@Keep
data class VideoEventAttributesWrapper(
    val groupTagId: String,
    val groupTitle: String,
    val prevScreen: String,
)
