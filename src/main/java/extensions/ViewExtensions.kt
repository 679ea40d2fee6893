package extensions

import android.content.Context
import android.view.View
import app.ui.util.ThemeUtils

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** The colour the theme gives the attribute. */
fun Context.resolveColor(attr: Int): Int = ThemeUtils.resolveColor(this, attr)

/** The drawable resource the theme gives the attribute. */
fun Context.resolveDrawableRes(attr: Int): Int = ThemeUtils.resolveDrawableRes(this, attr)

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}
