/*
 * Wraps a Boolean callback as a function object, forwarding each value unchanged.
 */
package app.emptystate

internal class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        callback(value)
    }
}
