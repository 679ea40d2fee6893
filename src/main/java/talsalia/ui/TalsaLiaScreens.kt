/*
 * Draws a payment-reminder card for a pending subscription purchase, using Jetpack Compose.
 * TalsaLiaContent is the entry point. It lays out GoalPaymentSummary with a
 * PaymentIncompleteContent badge pinned to the card's top edge. Both read from a single
 * TalsaLiaStateData and keep no state of their own. The summary shows the plan title, the
 * struck-out old price, the discounted price and any applied coupon. The only interaction is the
 * Complete Payment button, which forwards clicks to the caller's onCompletePaymentClicked.
 */
package talsalia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.tb_super.purchase.TalsaLiaStateData
import com.dornerio.tbapp.resource_module.R
import components.AutoSizeText
import app.components.PrimaryButton
import app.ui2.isDarkTheme
import app.modifiers.coloredShadow
import theme.bodyRegular
import theme.buttonBlue
import theme.captionRegular
import theme.cardShadowColor
import theme.couponLabelColor
import theme.couponStripDark
import theme.couponStripLight
import theme.labelBold
import theme.labelMedium
import theme.oldPriceGrey
import theme.priceBold
import theme.titleBold

@Composable
fun GoalPaymentSummary(
    modifier: Modifier = Modifier,
    talsaLiaStateData: TalsaLiaStateData,
    onCompletePaymentClicked: () -> Unit
) {
    // The border gradient runs from the first colour at the top to the second at the bottom, and
    // the pair depends on the dark/light theme.
    val borderColors = if (isDarkTheme())
        listOf(
            Color(0xF3F0FF),
            Color(0xFFF04354)
        )
    else {
        listOf(
            Color(0xFFF3F0FF),
            Color(0xFFFFB0B0)
        )
    }
    // The Surface uses the same 12dp rounded shape as the border, so the clipped corners and the
    // border outline line up.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(colors = borderColors),
                shape = RoundedCornerShape(12.dp)
            )
            .coloredShadow(
                MaterialTheme.colors.cardShadowColor,
                0.2f,
                12.dp,
                12.dp,
                3.dp,
                0.dp
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .padding(start = 16.dp, top = 22.dp, end = 23.dp, bottom = 12.dp)
                    .fillMaxWidth()
            ) {
                // The weights split the row's width 2.5 to 1, so the title column gets about 71%
                // and the price column about 29%.
                Column(modifier = Modifier.weight(2.5f)) {
                    Text(
                        text = "Complete your payment for",
                        color = MaterialTheme.colors.onSurface,
                        style = bodyRegular
                    )

                    // The title comes from the subscription with a fixed suffix appended.
                    Text(
                        text = "${talsaLiaStateData.subscription?.title.toString()} Zaltetia",
                        color = MaterialTheme.colors.onSurface,
                        style = titleBold
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // The "%,d" pattern inserts grouping separators from the default locale; for
                    // example, oldCost 4999 becomes "₹4,999". It is drawn struck through as the
                    // original price.
                    Text(
                        text = "₹${String.format("%,d", talsaLiaStateData.subscription?.oldCost)}",
                        color = if (isDarkTheme()) Color(0xFF54575E) else oldPriceGrey,
                        style = captionRegular.copy(textDecoration = TextDecoration.LineThrough)
                    )

                    // The discounted price is read from the state data itself rather than from the
                    // subscription. It is shown on one line through AutoSizeText, starting at a
                    // 22sp font size.
                    AutoSizeText(
                        text = "₹${String.format("%,d", talsaLiaStateData.discountedCost)}",
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        style = priceBold.copy(fontSize = 22.sp),
                        minScale = 0.8f
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = modifier
                    .background(
                        if (isDarkTheme()) couponStripDark.copy(alpha = 0.24f) else couponStripLight
                    )
                    .padding(vertical = 11.dp)
                    .fillMaxWidth()
            ) {
                // The coupon column is composed only when a coupon exists. Without it, the button
                // is the row's only weighted child and takes the whole row width. With a coupon,
                // the weights 2 and 3 give the text 40% and the button 60%.
                if (talsaLiaStateData.coupon != null) {
                    Column(modifier = Modifier.padding(start = 15.dp).weight(2f)) {
                        Text(
                            text = "Coupon Applied:",
                            color = MaterialTheme.colors.couponLabelColor,
                            style = labelMedium
                        )

                        Text(
                            text = talsaLiaStateData.coupon?.shortDesc ?: "", // Fallback to empty string if null
                            color = MaterialTheme.colors.onSurface,
                            style = labelBold
                        )
                    }
                }

                // Inside a Row, weight(3f) sets the button's width, and the 9dp side padding
                // insets it within that slot. The height is fixed at 36dp.
                PrimaryButton(
                    modifier = Modifier
                        .height(36.dp)
                        .fillMaxWidth()
                        .padding(start = 9.dp, end = 9.dp)
                        .weight(3f),
                    textModifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    text = "Complete Payment",
                    backgroundColor = buttonBlue,
                    textColor = Color.White,
                    onClick = onCompletePaymentClicked
                )
            }
        }
    }
}

@Composable
fun TalsaLiaContent(
    talsaLiaStateData: TalsaLiaStateData,
    onCompletePaymentClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
    ) {
        // Each ref names one child, so the badge's constraints can refer to the summary card's
        // edges.
        val (paymentIncomplete, paymentSummary) = createRefs()

        // The card's constraint block is empty, so ConstraintLayout places it at its default
        // top-start position. It is composed before the badge, so the badge draws over it.
        GoalPaymentSummary(
            modifier = Modifier.constrainAs(paymentSummary) {},
            talsaLiaStateData = talsaLiaStateData,
            onCompletePaymentClicked = onCompletePaymentClicked
        )

        // Badge sits centred on the top edge of the summary card
        PaymentIncompleteContent(
            modifier = Modifier.constrainAs(paymentIncomplete) {
                // Linking both the top and the bottom to the same line makes the badge straddle
                // the card's top border. The end link puts it 16dp in from the card's right edge
                // instead of centring it horizontally.
                top.linkTo(paymentSummary.top)
                bottom.linkTo(paymentSummary.top)
                end.linkTo(paymentSummary.end, margin = 16.dp)
            }
        )
    }
}

@Composable
fun PaymentIncompleteContent(
    modifier: Modifier = Modifier
) {
    // The modifier passed in carries the ConstraintLayout placement and is applied first. The red
    // gradient pill and its inner padding are then added on top of it.
    Row(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFFF4707D),
                        Color(0xFFE03141)
                    )
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description gives screen readers a label for the warning icon.
        Image(
            painter = painterResource(id = R.drawable.ic_outlined_round_problem),
            contentDescription = "payment alert"
        )
        // A 4dp gap separates the icon from the label.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Payment Incomplete",
            color = Color.White,
            style = labelBold
        )
    }
}
