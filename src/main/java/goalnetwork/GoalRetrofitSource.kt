package goalnetwork

import goaldata.GoalCourseDetails
import goaldata.GoalCourseFilter
import goaldata.GoalCourseRequest
import java.util.concurrent.TimeUnit

/**
 * What the goal's list pages need to know of the goal's purchase: the plan on offer (the
 * recommended one, else the first) and its price, through the coupon source.
 */
class GoalRetrofitSource(
    private val couponSource: CouponNetworkSource
) {

    suspend fun getCourseFilter(goalId: String): GoalCourseFilter {
        val plans = couponSource.getGoalSubscriptions(goalId).data.subscriptions
        val plan = plans.firstOrNull { it.isRecommended } ?: plans.firstOrNull()
        return GoalCourseFilter.Request(
            GoalCourseDetails(
                plan?.let {
                    GoalCourseRequest(
                        price = it.oldCost,
                        originalPrice = it.cost,
                        duration = TimeUnit.MILLISECONDS.toDays(it.validity),
                        durationUnit = "Days"
                    )
                }
            )
        )
    }
}
