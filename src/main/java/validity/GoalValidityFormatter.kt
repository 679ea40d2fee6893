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

    /**
     * A validity (milliseconds) as the count and unit of a "Get 6 Months @ Just" text: whole months
     * from 30 days on ("Month" for one), else days.
     */
    fun format(validity: Long): Pair<Long, String> {
        val days = TimeUnit.MILLISECONDS.toDays(validity)
        val months = days / DAYS_IN_MONTH
        return when {
            months == 1L -> Pair(1L, "Month")
            months > 1 -> Pair(months, "Months")
            days == 1L -> Pair(1L, "Day")
            else -> Pair(days, "Days")
        }
    }
}
