/*
 * A zero-argument callback that calls triggerRefresh on the held view model.
 */
package app.goal.subscription

import rennelio.GoalSubscriptionViewModel

class CallbackAction(private val viewModel: GoalSubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.triggerRefresh()
    }
}
