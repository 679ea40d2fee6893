/*
 * Both public bars build their content and hand it to the private PlanBar. PlanBar draws a raised
 * surface with an optional coupon line on top, then a row with the title and rupee price on the
 * left and the Buy Now button on the right. The two bars differ only in what they pass for the
 * struck old price and the coupon line. Each one wraps the caller's two-argument callback in a
 * click that runs only when the goal id and title are both present.
 */
package app.coaching.buynow

import androidx.compose.foundation.layout.Arrangement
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
import app.compose.AppTextStyles
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The bottom bar of a goal's plan: "Get 6 Months @ Just", the price (the old one struck beside it
 * when showOldPrice) and a Buy Now button. Without a goal id or title the button does nothing.
 */
@Composable
fun BuyNowBar(
    price: String,
    goalId: String?,
    goalTitle: String?,
    modifier: Modifier = Modifier,
    showOldPrice: Boolean,
    title: String,
    oldPrice: String,
    onBuyNowClick: (String, String) -> Unit
) {
    // Passing null as oldPrice is how PlanBar hides the struck price, and a null coupon line drops
    // the coupon row, so with showOldPrice false only the current price shows.
    PlanBar(modifier, title, price, if (showOldPrice) oldPrice else null, null) {
        if (goalId != null && goalTitle != null) onBuyNowClick(goalId, goalTitle)
    }
}

/** The plan's bar while a coupon applies: the coupon's code and, with showCouponTimer, its time left. */
@Composable
fun BuyNowWithCouponBar(
    price: String,
    couponRemainingTime: Long,
    oldPrice: String,
    title: String,
    goalId: String?,
    goalTitle: String?,
    modifier: Modifier = Modifier,
    showCouponTimer: Boolean,
    coupon: Coupon?,
    onBuyNowClick: (String, String) -> Unit
) {
    // The timer suffix is added only when showCouponTimer is set and time remains. With
    // couponRemainingTime at 0 or below the line stops at "applied", and with no coupon the code
    // part is empty text.
    val couponLine = buildString {
        append("Coupon ${coupon?.code.orEmpty()} applied")
        if (showCouponTimer && couponRemainingTime > 0) {
            append(" · ends in ${DimensionUtils.formatRemainingTime(couponRemainingTime)}")
        }
    }
    // Unlike the plain bar, the old price is passed unconditionally here, so it is struck beside
    // the price whenever a coupon applies.
    PlanBar(modifier, title, price, oldPrice, couponLine) {
        if (goalId != null && goalTitle != null) onBuyNowClick(goalId, goalTitle)
    }
}

@Composable
private fun PlanBar(modifier: Modifier, title: String, price: String, oldPrice: String?, couponLine: String?, onClick: () -> Unit) {
    Surface(modifier = modifier.fillMaxWidth(), elevation = 16.dp, color = MaterialTheme.colors.surface) {
        Column(modifier = Modifier.padding(12.dp)) {
            if (couponLine != null) {
                Text(text = couponLine, color = MaterialTheme.colors.primary, style = AppTextStyles.caption)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(text = title, color = MaterialTheme.colors.onSurface, style = AppTextStyles.caption)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The rupee sign is added in front of the value as given, so a price of
                        // 499 reads ₹499; the old price below is built the same way.
                        Text(text = "₹$price", color = MaterialTheme.colors.onSurface, style = AppTextStyles.title)
                        if (oldPrice != null) {
                            Text(
                                text = "₹$oldPrice",
                                color = MaterialTheme.colors.onSurface,
                                style = AppTextStyles.caption,
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                    }
                }
                Button(onClick = onClick) {
                    Text(text = "Buy Now")
                }
            }
        }
    }
}
