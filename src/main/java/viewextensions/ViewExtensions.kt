package viewextensions

import android.view.View
import android.view.ViewAnimationUtils
import app.ui.util.setThrottledClickListener
import kotlin.math.hypot

/**
 * Shows the view with a circle growing from its centre (no view: nothing). A view not yet laid out
 * is only made visible.
 */
fun View?.centerRevealAnimation() {
    val view = this ?: return
    view.visibility = View.VISIBLE
    if (!view.isAttachedToWindow || view.width == 0 || view.height == 0) return
    val radius = hypot(view.width / 2.0, view.height / 2.0).toFloat()
    ViewAnimationUtils.createCircularReveal(view, view.width / 2, view.height / 2, 0f, radius).start()
}

/** A click listener that ignores taps that follow the last one too closely (a double tap opens once). */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    setThrottledClickListener { action(this) }
}
