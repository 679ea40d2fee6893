package pricecard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.subscription.ui.DiscountedPricing
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import app.subscription.ui.PricingCard as SubscriptionPricingCard

/**
 * The course landing page's price strip (the plans pages' PricingCard under the page's names):
 * the price, the struck-through old price when [isStrikePriceVisible], the offer text and the buy
 * button, which gets the goal's id and name.
 */
@Composable
fun PricingCard(
    price: String,
    goalId: String?,
    goalName: String?,
    examSource: String,
    isStrikePriceVisible: Boolean,
    callbackPrice: String,
    oldPrice: String,
    onBuyCoupon: (goalId: String, goalName: String) -> Unit
) {
    SubscriptionPricingCard(
        monthlyCharge = oldPrice,
        goalId = goalId,
        goalTitle = goalName,
        screen = examSource,
        isAlternate = isStrikePriceVisible,
        offerText = callbackPrice,
        discountedPrice = price,
        onBuyClick = onBuyCoupon
    )
}

/**
 * The price strip with a coupon (the plans pages' DiscountedPricing under the page's names): the
 * coupon's time left ([couponData], in milliseconds) counts down beside the price.
 */
@Composable
fun CouponPricingCard(
    price: String,
    couponData: Long,
    oldPrice: String,
    callbackPrice: String,
    goalId: String?,
    goalName: String?,
    examSource: String,
    shouldTakeFullWidth: Boolean,
    coupon: Coupon?,
    onBuyCoupon: (goalId: String, goalName: String) -> Unit
) {
    DiscountedPricing(
        monthlyCharge = oldPrice,
        timeLeftMillis = couponData,
        discountedPrice = price,
        subscriptionText = callbackPrice,
        goalId = goalId,
        goalTitle = goalName,
        modifier = if (shouldTakeFullWidth) Modifier.fillMaxWidth() else Modifier,
        screen = examSource,
        coupon = coupon,
        onBuyClick = onBuyCoupon
    )
}
