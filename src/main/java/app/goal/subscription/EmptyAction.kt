/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.goal.subscription

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
