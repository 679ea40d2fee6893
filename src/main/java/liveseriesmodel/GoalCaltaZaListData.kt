package liveseriesmodel

import goaldata.GoalCourseFilter
import tags.TagStatsModel

/**
 * A goal's live-series page: its banner images (dark and light theme), the series tags and what the goal
 * offers for sale.
 */
data class GoalCaltaZaListData(
    val courseImageUrl: String = "",
    val courseImageLightUrl: String = "",
    val seriesList: List<TagStatsModel>? = null,
    val coursesFilter: GoalCourseFilter? = null
)
