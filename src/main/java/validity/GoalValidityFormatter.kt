package validity

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import java.util.concurrent.TimeUnit

/** A plan's validity (milliseconds) as months and the days left over, for "months/days" texts. */
object GoalValidityFormatter {

    private const val DAYS_IN_MONTH = 30

    fun format(subscription: GoalSubscription): Pair<Double, Long> {
        val days = TimeUnit.MILLISECONDS.toDays(subscription.validity)
        return Pair((days / DAYS_IN_MONTH).toDouble(), days % DAYS_IN_MONTH)
    }
}
