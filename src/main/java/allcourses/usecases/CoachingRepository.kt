package allcourses.usecases

import allcourses.model.AllCoursesPageModel
import app.alvofen.GoalAllCoursesRepositoryImpl
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.network.RequestResult
import coursedetail.CourseDetail
import java.util.concurrent.TimeUnit
import tags.TagStatsModel

/**
 * A goal's all-courses page: its tags and first courses in the chosen course language, and the
 * pricing bar of its longest plan. Any failure gives an Error result.
 */
class CoachingRepository(
    private val repo: GoalAllCoursesRepositoryImpl,
    private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo
) {

    suspend fun fetchAllCourses(goalId: String, langId: String): RequestResult<AllCoursesPageModel> =
        try {
            val tags = repo.getAllTagsForClasses(goalId, langId)?.classes
                ?.map { TagStatsModel(title = it.titles ?: "", id = it.id ?: "") }
            val courses = repo.getAllClassesByTags(goalId, langId, "", 0).toCourseItems()
            RequestResult.Success(
                AllCoursesPageModel(
                    courses = courses,
                    lightImage = "",
                    darkImage = "",
                    tags = tags,
                    courseDetail = fetchCourseDetail(goalId)
                )
            )
        } catch (e: Exception) {
            RequestResult.Error(e)
        }

    private suspend fun fetchCourseDetail(goalId: String): CourseDetail? {
        val plan = goalSubscriptionPageRepo.getGoalSubscriptions(goalId).data.subscriptions
            .maxByOrNull { it.validity } ?: return null
        val months = TimeUnit.MILLISECONDS.toDays(plan.validity) / 30
        // The page sells the goal, so the bar offers the plan's selling price (its cost) against
        // its old cost, as GoalRetrofitSource hands the goal's other pages.
        return CourseDetail(
            active = false,
            planTitle = plan.title,
            oldPrice = plan.oldCost,
            sellingPrice = plan.cost,
            length = months.toInt(),
            lengthUnit = "months"
        )
    }
}
