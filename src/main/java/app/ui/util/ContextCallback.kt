package app.ui.util

import android.content.Context

/**
 * Callback that delivers a result string along with a Context.
 */
interface ContextCallback {
    fun onResult(context: Context, str: String)

    /** The target cards' name for onResult (an event name to track). */
    fun trackEvent(context: Context, str: String) = onResult(context, str)
}
