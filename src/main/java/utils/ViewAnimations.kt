package utils

import android.view.View
import app.ui.util.ViewUtils

/** Fades the view in (a state view's message as it appears). */
fun View.animateView() = ViewUtils.animateView(this)
