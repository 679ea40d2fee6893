package app.ui.widget

import android.content.Context
import app.ui.util.ThemeUtils

/** Helpers of the masterclass rows, under the names their callers use. */
object ScrollUtils {
    /** A theme attribute's colour in the given context's theme. */
    object DrawableTintHelper {
        fun resolveColor(context: Context, attr: Int): Int = ThemeUtils.resolveColor(context, attr)
    }

    /** The video overview's series row's name for the same lookup. */
    fun getAttributeColor(context: Context, attr: Int): Int = ThemeUtils.resolveColor(context, attr)
}
