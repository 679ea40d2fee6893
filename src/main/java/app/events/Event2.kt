package app.events

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event2<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so only the first caller gets the content and
            // later calls get null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    /** The content, handled or not (the form the notes page reads). */
    fun getPayload(): T = content
}
