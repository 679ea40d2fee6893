/*
 * Removal callback that clears the view model's current selection through resetSelection.
 */
package app.goal.subscription

import rennelio.GoalSubscriptionViewModel

internal class RenewHandler(private val viewModel: GoalSubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetSelection()
    }
}
