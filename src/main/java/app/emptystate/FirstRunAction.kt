/*
 * Adapts a Job-returning action to a plain no-argument callback and discards the returned Job.
 */
package app.emptystate

import kotlinx.coroutines.Job

internal class FirstRunAction(
    private val action: () -> Job,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
