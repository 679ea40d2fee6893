/*
 * Lays out the passes page's offer block as a column. The coupon cards come first, then the
 * more-offers link. The inner call passes list, couponCode, lazyListState and onApplyCouponClick,
 * names this function lacks, so it resolves to the other showCouponList overload and does not
 * recurse.
 */
package coupon.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import coupon2.Coupon2

/**
 * The passes page's offers (coupon2.SmartCouponViewHolder): the coupon cards, the one whose code
 * is [appliedCouponCode] shown applied, and below them the link to more offers.
 */
@Composable
fun showCouponList(
    coupons: List<Coupon2>,
    appliedCouponCode: String,
    scrollState: LazyListState,
    onMoreClick: () -> Unit,
    onApplyCLick: (String) -> Unit
) {
    // Column stacks its children in call order, so the link always sits below the last coupon
    // card.
    Column {
        showCouponList(
            list = coupons,
            couponCode = appliedCouponCode,
            lazyListState = scrollState,
            onApplyCouponClick = onApplyCLick
        )
        // The link text is read from the remote config helper on each composition. A tap only
        // calls onMoreClick and leaves navigation to the caller.
        Text(
            text = RemoteConfigHelper.getInstance().dynamicCouponMoreOffersCta,
            color = MaterialTheme.colors.primary,
            style = AppTextStyles.body,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp)
                .clickable { onMoreClick() }
        )
    }
}
