package app.calnorel.models

import goaldata.GoalCourseFilter
import tags.TagStatsModel

/**
 * A goal's study-notes page: the subjects as tabs, the banner images (light and dark theme) and the
 * goal's offer (its plan and price).
 */
data class GoalDrariRoData(
    val tagStats: List<TagStatsModel>? = null,
    val lightImage: String = "",
    val darkImage: String = "",
    val goalResponse: GoalCourseFilter? = null
)
