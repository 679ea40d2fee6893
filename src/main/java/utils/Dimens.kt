package utils

import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils

/**
 * Sizes of the item decorations and margins, given in dp and returned in pixels of the display.
 */
object Dimens {

    @JvmStatic
    fun dp(dp: Int): Int = DimensionUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

    @JvmStatic
    fun get(dp: Int): Int = DimensionUtils.dpToPx(dp)

    @JvmStatic
    fun isDarkTheme(): Boolean = ThemeUtils.isDarkTheme()

    /** The same conversion for callers that go through Dimens.values. */
    val values = Values

    object Values {
        fun px(dp: Int): Int = DimensionUtils.dpToPx(dp)
    }
}
