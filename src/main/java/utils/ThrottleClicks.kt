package utils

import android.view.View
import app.ui.util.setThrottledClickListener

/** A click listener that ignores taps coming quicker than the app's throttle interval. */
fun View.throttleClicks(action: () -> Unit) = setThrottledClickListener(action = action)
