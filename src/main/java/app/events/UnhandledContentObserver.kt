package app.events

import androidx.lifecycle.Observer

/**
 * An Observer for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event2]'s contents has not been handled.
 */
class UnhandledContentObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event2<out T>?> {
    override fun onChanged(event: Event2<out T>?) {
        // Skips a null event and any event already consumed by another observer; reading it here
        // marks it handled.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
