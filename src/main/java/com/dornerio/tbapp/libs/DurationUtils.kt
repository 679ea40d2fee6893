package com.dornerio.tbapp.libs

import android.content.Context
import com.dornerio.tbapp.R

/** Words for a number of days, as a "passDays" coupon's value gives them. */
object DurationUtils {

    /** "1 day", "20 days"; whole months ("1 month", "3 months") for multiples of 30; "" when not a number. */
    fun formatDuration(days: String?, context: Context): String {
        val count = days?.trim()?.toLongOrNull() ?: return ""
        return if (count >= 30 && count % 30 == 0L) {
            val months = (count / 30).toInt()
            context.resources.getQuantityString(R.plurals.duration_months, months, months)
        } else {
            context.resources.getQuantityString(R.plurals.duration_days, count.toInt(), count.toInt())
        }
    }
}
