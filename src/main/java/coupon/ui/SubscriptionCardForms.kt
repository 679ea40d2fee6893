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
