/*
 * Two listener helpers that share a time-gate pattern. Each stores the time of its last accepted
 * event and drops events that arrive within the window. Because that time is written only after
 * the callback runs, the callback's own duration does not count towards the window.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setScrollDirectionListener(scrollDown: () -> Unit, scrollUp: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var lastScrollTime: Long = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if ((SystemClock.elapsedRealtime() - lastScrollTime) < 600) {
                return
            }

            // A vertical delta of zero counts as scrolling up.
            if (dy > 0) {
                // Scrolling down
                scrollDown()
            } else {
                // Scrolling up
                scrollUp()
            }
            lastScrollTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Throttle feature for a click
 */
fun View.setThrottledClickListener(
    duration: Long = 600L,
    action: () -> Unit
) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < duration) {
                return
            }
            action()
            // With the default 600 ms window, a click at 10,000 ms is handled, and any click
            // before about 10,600 ms is dropped.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
