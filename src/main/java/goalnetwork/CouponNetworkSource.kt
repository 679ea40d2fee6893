package goalnetwork

import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

/**
 * A goal's plans with the coupon that applies to them, from the goal subscription service.
 */
class CouponNetworkSource(
    private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo
) {

    suspend fun getGoalSubscriptions(goalId: String): GoalSubscriptionsResponse =
        goalSubscriptionPageRepo.getGoalSubscriptions(goalId)
}
