/*
 * Selection callback bound to one subscription: it ignores its String argument and stores that
 * subscription's id as the selected one in the view model.
 */
package app.goal.subscription

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import rennelio.GoalSubscriptionViewModel

internal class SubscriptionSelectHandler(
    private val viewModel: GoalSubscriptionViewModel,
    private val subscription: GoalSubscription
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setSelectedSubscriptionId(subscription.id)
    }
}
