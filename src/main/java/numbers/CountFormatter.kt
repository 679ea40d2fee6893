package numbers

import app.ui.util.DimensionUtils

/** A count as the screens show it (DimensionUtils.formatCount: above 9999 as "12.3K"). */
object CountFormatter {
    fun format(count: Long): String = DimensionUtils.formatCount(count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
}
