package app.daltevia.usecase

import app.goals.api.GoalApi
import app.pricing.remote.PricingRemote
import goaldata.GoalCourseRequest
import goalnetwork.GoalRetrofitSource
import lessons.LessonUpdateSource
import sources.CoachingConfigSource
import sources.GoalHttpSource

/**
 * The goal side of an educator's page: the goal's title and the plan on offer, and the goal the
 * student picks. The educator page's builder also hands its course-list, lesson and goal sources,
 * which the page does not read.
 */
class LandingInteractor(
    private val goalApi: GoalApi,
    private val goalSource: GoalRetrofitSource,
    private val pricingSource: PricingRemote,
) {

    constructor(
        goalApi: GoalApi,
        configSource: CoachingConfigSource,
        lessonSource: LessonUpdateSource,
        goalHttpSource: GoalHttpSource,
        goalSource: GoalRetrofitSource,
        pricingSource: PricingRemote,
    ) : this(goalApi, goalSource, pricingSource)

    suspend fun getPlan(goalId: String): GoalCourseRequest? =
        goalSource.getCourseFilter(goalId).goalDetails?.pricing

    suspend fun getGoalTitle(goalId: String): String = pricingSource.getGoalTitle(goalId)

    suspend fun selectGoal(goalId: String) = pricingSource.selectGoal(goalId)
}
