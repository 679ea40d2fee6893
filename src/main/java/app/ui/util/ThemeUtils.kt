package app.ui.util

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs

/**
 * Reads the current theme's attributes: the resource an attribute points at (a drawable, a
 * colour), or the colour it gives.
 */
object ThemeUtils {

    private fun typedValue(context: Context, attr: Int): TypedValue {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value
    }

    /** The theme the user chose: 0 light, 1 dark. */
    @JvmStatic
    fun getCurrentTheme(): Int = AppPrefs.getTheme()

    /** True when the user chose a theme other than the light one. */
    @JvmStatic
    fun isDarkTheme(): Boolean = getCurrentTheme() != 0

    /** Applies the chosen theme as the app's night mode (DayNight resources), at start and when it changes. */
    @JvmStatic
    fun applyNightMode() = AppCompatDelegate.setDefaultNightMode(
        if (isDarkTheme()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )

    /** The resource id the theme gives for [attr], 0 when the theme has none or there is no context. */
    @JvmStatic
    fun getThemeResourceId(context: Context?, attr: Int): Int =
        context?.let { typedValue(it, attr).resourceId } ?: 0

    /** The colour the theme gives for [attr]. */
    @JvmStatic
    fun getThemeColor(context: Context?, attr: Int): Int {
        val value = typedValue(context!!, attr)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /** The colour of [attr] as "#RRGGBB". */
    @JvmStatic
    fun getColorRGBHexFromTheme(context: Context, attr: Int): String =
        String.format("#%06X", 0xFFFFFF and getThemeColor(context, attr))

    @JvmStatic fun getAttrColorHex(context: Context, attr: Int): String = getColorRGBHexFromTheme(context, attr)

    // The screens call the same two look-ups under these names.
    @JvmStatic fun resolveColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun getColorFromAttr(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun resolveColorAttr(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun getThemeAttrColor(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun getColorAttr(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun getAttrColor(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun resolveThemeColor(context: Context, attr: Int): Int = getThemeColor(context, attr)
    @JvmStatic fun resolveAttrColor(context: Context, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic fun resolveResourceId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveDrawableRes(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveAttr(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getAttrResourceId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun themeAttr(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveBackgroundResId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveAttribute(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getResIdFromAttr(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveDrawableAttr(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun resolveAttrResId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getThemeResource(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getResourceId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getResourceFromAttr(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun getAttrResId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
    @JvmStatic fun attrResId(context: Context, attr: Int): Int = getThemeResourceId(context, attr)
}
