package app.ui.util

/**
 * Formats a test result's counts (a rank, the number of attempts) for a card: counts above 9999
 * in thousands, as DimensionUtils.formatCount does; no count gives "-".
 */
object ResultFormatter {
    fun format(count: Int?): String = count?.let { DimensionUtils.formatCount(it) } ?: "-"
}
