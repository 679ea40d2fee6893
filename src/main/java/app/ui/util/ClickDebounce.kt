/*
 * Wraps a click action so that once it runs, further clicks are ignored until `duration`
 * milliseconds (default 5000) have passed since the action finished.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

/**
 * Debounce feature for a click
 */
fun View.setDebouncedClickListener(
    duration: Long = 5000L,
    action: () -> Unit
) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < duration) {
                return
            }
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
