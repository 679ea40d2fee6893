package app.zaltetia.educators.data

import app.ui.popularteachers.models.PopularEducatorsData
import goaldata.GoalCourseFilter
import tags.TagStatsModel

/**
 * What a goal's all-educators page shows: the popular educators, the subject tabs (null when the
 * goal has none) and the goal's plan for the pricing bar.
 */
class AllEducatorsPageModel(
    private val popularEducators: PopularEducatorsData?,
    private val subjects: List<TagStatsModel>?,
    private val goalState: GoalCourseFilter?
) {
    fun educators(): PopularEducatorsData? = popularEducators

    fun courseStats(): List<TagStatsModel>? = subjects

    fun goal(): GoalCourseFilter? = goalState
}
