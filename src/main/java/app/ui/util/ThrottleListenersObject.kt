package app.ui.util

import android.view.View

/** The click throttle of ThrottleListeners.kt, as the screens call it: ThrottleListeners.setThrottledClickListener(view) { }. */
object ThrottleListeners {
    @JvmStatic
    @JvmOverloads
    fun setThrottledClickListener(view: View, clickInterval: Long = 600L, action: () -> Unit) =
        view.setThrottledClickListener(clickInterval, action)
}
