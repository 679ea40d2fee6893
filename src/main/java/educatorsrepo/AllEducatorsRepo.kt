package educatorsrepo

import app.models.Educator
import app.ui.popularteachers.models.PopularEducatorsData
import app.zaltetia.educators.data.AllEducatorsPageModel
import educatorsnetwork.EducatorsService
import goalnetwork.GoalRetrofitSource
import tags.TagStatsModel

/**
 * A goal's all-educators page: its educators (the popular row), the subjects they teach (the
 * page's tabs) and the plan on offer (the pricing bar).
 */
class AllEducatorsRepo(
    private val educatorsService: EducatorsService,
    private val goalSource: GoalRetrofitSource
) {

    suspend fun getPageModel(goalId: String): AllEducatorsPageModel {
        val educators = educatorsService.getGoalEducators(goalId).map { Educator.from(it) }
        val subjects = educatorsService.getGoalSubjects(goalId)
            .map { TagStatsModel(title = it.title, id = it.id) }
        return AllEducatorsPageModel(
            popularEducators = PopularEducatorsData(educators),
            subjects = subjects.ifEmpty { null },
            goalState = goalSource.getCourseFilter(goalId)
        )
    }
}
