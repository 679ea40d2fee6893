package app.ui.util

import android.content.Context

/**
 * Answers for the current theme: whether it is dark, and the resource an attribute gives.
 */
object ColorResolver {

    @JvmStatic
    fun isDarkTheme(): Boolean = ThemeUtils.isDarkTheme()

    /** The resource id the theme gives for [attr], 0 when the theme has none. */
    @JvmStatic
    fun resolveAttr(context: Context, attr: Int): Int = ThemeUtils.getThemeResourceId(context, attr)
}
