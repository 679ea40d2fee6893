package views

import android.view.View
import app.ui.util.ViewUtils

/** Fades the view in (the state containers of the search screens). */
fun View?.animateIn() = ViewUtils.fadeIn(this)
