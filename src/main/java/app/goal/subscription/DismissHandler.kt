/*
 * Turns a Boolean callback into a no-argument one that always passes false.
 */
package app.goal.subscription

private class DismissHandler(private val onDismiss: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
