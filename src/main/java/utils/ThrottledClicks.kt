package utils

import android.view.View
import app.ui.util.setThrottledClickListener

/** A click listener that ignores taps within 600 ms of the last one (app.ui.util's throttle). */
fun View.setOnThrottledClickListener(action: (View) -> Unit) = setThrottledClickListener { action(this) }
