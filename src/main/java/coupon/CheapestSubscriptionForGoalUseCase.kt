package coupon

import app.network.api.GoalSubscriptionApi
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** The cheapest subscription the server offers for a goal (the landing page's price and coupon). */
class CheapestSubscriptionForGoalUseCase : BaseRepository() {

    private val service: GoalSubscriptionApi = retrofit.create(GoalSubscriptionApi::class.java)

    /**
     * componentState: the goal page's urgency strip is shown; isNonUniqueCouponCheckNeeded: the
     * subscription's coupon still has to be checked (the strip is hidden). A goal with no
     * subscription gives null.
     */
    suspend fun fetchCheapestSubscription(
        goalId: String,
        componentState: Boolean,
        isNonUniqueCouponCheckNeeded: Boolean
    ): GoalSubscription? = withContext(ioDispatcher) {
        service.getGoalSubscriptions(
            goalID = goalId,
            productCode = "",
            isCheapest = true,
            payMode = null,
            partnerIds = ""
        ).data.subscriptions.firstOrNull()
    }
}
