/*
 * Applies a chosen coupon code: it notifies the caller, records the code in the view model, then
 * scrolls the coupon list back to its top.
 */
package app.goal.subscription

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rennelio.GoalSubscriptionViewModel

internal class CouponApplyHandler(
    private val onCouponApplied: (String) -> Unit,
    private val viewModel: GoalSubscriptionViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (String) -> Unit {
    /**
     * The scroll is launched in scope, so invoke returns before the scroll happens.
     */
    override fun invoke(couponCode: String) {
        onCouponApplied(couponCode)
        viewModel.selectCoupon(couponCode)
        // Bring the coupon list back to its first entry
        scope.launch { listState.scrollToItem(0) }
    }
}
