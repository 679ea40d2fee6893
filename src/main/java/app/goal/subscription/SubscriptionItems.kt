/*
 * Renders the subscription card at a given lazy-list index, followed by a 12dp spacer. The
 * selected, free and full-price flags are read from the view model at each composition. Tapping a
 * card goes through SubscriptionSelectHandler, which stores that card's id as the selected one.
 */
package app.goal.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import coupon.ui.subscriptionCard
import rennelio.GoalSubscriptionViewModel

private class SubscriptionItems(
    private val subscriptions: List<GoalSubscription>,
    private val viewModel: GoalSubscriptionViewModel,
    private val hasCoupon: Boolean,
    private val onCouponSelected: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must be within subscriptions, or this lookup throws.
        val subscription = subscriptions[index]
        // A card is shown as selected only when its id equals the view model's selected id, so
        // cards with the same id would be selected together.
        subscriptionCard(
            subscription = subscription,
            isSelected = subscription.id == viewModel.getSelectedSubscriptionId(),
            hasCoupon = hasCoupon,
            isFree = viewModel.isSubscriptionFree(subscription.id),
            showEntirePrice = viewModel.isShowEntirePrice(),
            onCouponSelected = onCouponSelected,
            onSelect = SubscriptionSelectHandler(viewModel, subscription)
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
