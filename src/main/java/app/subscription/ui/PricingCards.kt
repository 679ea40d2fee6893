package app.subscription.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import java.util.concurrent.TimeUnit

/**
 * The pricing bars pinned under a goal's list pages: the price line, the old price (struck through
 * when isValidity), the plan's length, and a join button that reports the goal.
 */
object SubscriptionScreens {

    /** The bar with a coupon: its code and, while it runs, the hours and minutes left. */
    @Composable
    fun PricingCard(
        title: String,
        expiredAt: Long,
        subtitle1: String,
        subtitle2: String,
        goalId: String,
        goalTitle: String,
        slug: String,
        isValidity: Boolean,
        coupon: Coupon?,
        isPaymentInitiated: (goalId: String, goalTitle: String) -> Unit
    ) {
        val hours = TimeUnit.MILLISECONDS.toHours(expiredAt)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(expiredAt) % 60
        val couponLine = if (expiredAt > 0) "Use ${coupon?.code} · ends in ${hours}h ${minutes}m" else "Use ${coupon?.code}"
        PricingBar(title, subtitle1, subtitle2, isValidity, couponLine) { isPaymentInitiated(goalId, goalTitle) }
    }

    /** The bar without a coupon. */
    @Composable
    fun PricingCardWithoutCoupon(
        title: String,
        goalId: String,
        goalTitle: String,
        slug: String,
        isValidity: Boolean,
        subtitle2: String,
        subtitle1: String,
        isPaymentInitiated: (goalId: String, goalTitle: String) -> Unit
    ) {
        PricingBar(title, subtitle1, subtitle2, isValidity, null) { isPaymentInitiated(goalId, goalTitle) }
    }

    @Composable
    private fun PricingBar(
        title: String,
        oldPrice: String,
        planLine: String,
        strikeOldPrice: Boolean,
        couponLine: String?,
        onJoin: () -> Unit
    ) {
        Surface(elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = planLine, style = MaterialTheme.typography.caption)
                    Row {
                        Text(text = title, style = MaterialTheme.typography.h6)
                        Text(
                            text = oldPrice,
                            style = MaterialTheme.typography.body2,
                            textDecoration = if (strikeOldPrice) TextDecoration.LineThrough else null,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                    couponLine?.let { Text(text = it, style = MaterialTheme.typography.caption) }
                }
                Button(onClick = onJoin) { Text(text = "Join Now") }
            }
        }
    }
}
