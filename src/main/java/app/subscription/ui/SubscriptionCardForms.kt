package app.subscription.ui

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The discounted pricing strip as the landing's coupon card calls it: the old and the current
 * cost, the time left on the coupon (discountedCost), the offer text and the goal it buys.
 */
@Composable
fun SubscriptionCard(
    oldCost: String,
    discountedCost: Long,
    cost: String,
    title: String,
    productId: String?,
    productName: String?,
    entryPoint: String = "",
    isForVipSubsStudycheck: Boolean = true,
    coupon: Coupon? = null,
    onClick: (goalId: String, goalTitle: String) -> Unit
) {
    DiscountedPricing(
        monthlyCharge = oldCost,
        timeLeftMillis = discountedCost,
        discountedPrice = cost,
        subscriptionText = title,
        goalId = productId,
        goalTitle = productName,
        screen = entryPoint,
        coupon = coupon,
        isAlternate = isForVipSubsStudycheck,
        onBuyClick = onClick
    )
}
