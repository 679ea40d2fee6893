/*
 * Renders the coupon section of a lazy list: a 12dp gap, then the coupon list marked with the view
 * model's applied code. Applying goes through CouponApplyHandler, which scrolls the list state
 * created here, and removing goes through RenewHandler, which resets the view model's selection.
 */
package app.goal.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coupon.ui.showCouponList
import coupon2.Coupon2
import kotlinx.coroutines.CoroutineScope
import rennelio.GoalSubscriptionViewModel

class CouponListItem(
    private val coupons: List<Coupon2>,
    private val viewModel: GoalSubscriptionViewModel,
    private val onCouponApplied: (String) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(12.dp))
        // The same remembered state is passed to showCouponList and to CouponApplyHandler, so the
        // handler scrolls the list being shown.
        val listState = rememberLazyListState()
        showCouponList(
            list = coupons,
            couponCode = viewModel.appliedCouponCode,
            lazyListState = listState,
            onApplyCouponClick = CouponApplyHandler(onCouponApplied, viewModel, scope, listState),
            onRemoveCoupon = RenewHandler(viewModel)
        )
    }
}
