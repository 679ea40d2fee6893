package validity

import java.util.concurrent.TimeUnit

/** A coupon plan's validity in days as the count and unit of its "@price/6 Months" text. */
object ValidityConverter {

    /** The units are GoalValidityFormatter's: whole months from 30 days on, else days. */
    fun getValidity(days: Long): Pair<Long, String> =
        GoalValidityFormatter.format(TimeUnit.DAYS.toMillis(days))
}
