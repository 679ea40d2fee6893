package goalplans

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import java.util.concurrent.TimeUnit

/** How a plan card states a plan's price. */
object PlanPriceHelper {
    /**
     * The price per month and the suffix "month" (a 12-month plan of 6000 gives 500 and "month");
     * a plan shorter than a month keeps its whole price, suffixed with its days.
     */
    fun getPricePerPeriod(subscription: GoalSubscription): Pair<Int, String> {
        val days = TimeUnit.MILLISECONDS.toDays(subscription.validity)
        val months = days / 30
        return if (months >= 1) {
            Pair((subscription.cost / months).toInt(), "month")
        } else {
            Pair(subscription.cost, "$days days")
        }
    }
}
