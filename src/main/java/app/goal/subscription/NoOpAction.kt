/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.goal.subscription

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
