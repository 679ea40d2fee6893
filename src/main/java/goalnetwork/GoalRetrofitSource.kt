package goalnetwork

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

/**
 * What the goal's list pages need to know of the goal's purchase: its plans and coupon, through
 * the coupon source.
 */
class GoalRetrofitSource(
    private val couponSource: CouponNetworkSource
) {

    suspend fun getCourseFilter(goalId: String): GoalSubscriptionsResponse =
        couponSource.getGoalSubscriptions(goalId)
}
