package practicemodel

import goaldata.GoalCourseFilter
import tags.TagStatsModel

/**
 * A goal's practice page: the subjects as tabs, the banner images (light and dark theme) and the
 * goal's offer (its plan and price).
 */
data class GoalPracticeListPageModel(
    val tagStatsList: List<TagStatsModel>? = null,
    val lightThemeImage: String = "",
    val darkThemeImage: String = "",
    val courseFilter: GoalCourseFilter? = null
)
