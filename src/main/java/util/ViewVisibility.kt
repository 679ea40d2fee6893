package util

import android.view.View
import app.ui.util.ViewUtils

/** Shows [view] (fading it in), as ViewUtils.showView does; a missing view is left alone. */
fun showView(view: View?) = ViewUtils.showView(view)
