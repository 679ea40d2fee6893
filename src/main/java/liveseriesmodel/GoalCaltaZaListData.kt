package liveseriesmodel

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import tags.TagStatsModel

/**
 * A goal's live-series page: its banner images (dark and light theme), the series tags and the
 * goal's plans.
 */
data class GoalCaltaZaListData(
    val courseImageUrl: String = "",
    val courseImageLightUrl: String = "",
    val seriesList: List<TagStatsModel>? = null,
    val coursesFilter: GoalSubscriptionsResponse? = null
)
