package coupon.ui

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription

/**
 * The plan card in the form the plans list's item calls it: the price is hidden unless the goal
 * shows its entire price; a tap selects the plan. The card itself carries no coupon choice (the
 * coupon is on the subscription: couponApplied), so hasCoupon/onCouponSelected are not used by it.
 */
@Composable
fun subscriptionCard(
    subscription: GoalSubscription,
    isSelected: Boolean,
    hasCoupon: Boolean,
    isFree: Boolean,
    showEntirePrice: Boolean,
    onCouponSelected: (String) -> Unit,
    onSelect: (String) -> Unit
) {
    subscriptionCard(
        goalSubscription = subscription,
        isSelected = isSelected,
        isPriceHidden = !showEntirePrice,
        isFreeDisplay = isFree,
        onOfferKnowMoreClick = {},
        onclick = onSelect
    )
}

/**
 * The plan card as the failed-payment screen shows the plan that was being bought: selected, the
 * price hidden unless the goal shows its entire price; the card's offer link calls onKnowMoreClick.
 * The card has no separate title, details or timer parts to switch, nor a retry of its own.
 */
@Composable
fun SubscriptionCard(
    subscription: GoalSubscription,
    showTitle: Boolean = true,
    showDetails: Boolean = true,
    showTimer: Boolean = false,
    showEntirePrice: Boolean,
    onKnowMoreClick: () -> Unit,
    onRetry: () -> Unit
) {
    subscriptionCard(
        goalSubscription = subscription,
        isSelected = true,
        isPriceHidden = !showEntirePrice,
        isFreeDisplay = false,
        onOfferKnowMoreClick = { onKnowMoreClick() },
        onclick = {}
    )
}
