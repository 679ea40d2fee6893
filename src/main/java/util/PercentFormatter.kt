package util

import java.text.DecimalFormat

/** A percentage for display, with at most one decimal: 37.5 stays "37.5", 40.0 becomes "40". */
object PercentFormatter {
    fun format(value: Double): String = DecimalFormat("0.#").format(value)
}
