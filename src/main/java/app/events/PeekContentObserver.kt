package app.events

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is executed whenever there's a new, unhandled [Event2], *and* whenever
 * there's an already-handled [Event2]'s content. As such, use this class only if the receiving
 * code is idempotent.
 */
class PeekContentObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event2<out T>?> {
    override fun onChanged(event: Event2<out T>?) {
        // Peeking never marks the event handled, so a LiveData redelivering its last value to a
        // new observer triggers the callback again.
        event?.peekContent()?.let {
            onEventUnhandledContent(it)
        }
    }
}
