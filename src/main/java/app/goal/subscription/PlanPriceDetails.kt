/*
 * Lays out the selected plan's price row in a ConstraintLayout from up to four pieces: an EMI
 * caption, a struck old price, the current amount and a pay button, placed relative to each other
 * by isEmi. In EMI mode the caption sits at the top, the amount under it and the old price under
 * the amount. Otherwise the amount is at the top, with the old price to its left and centred on
 * it. The button sits at the right end, centred vertically.
 */
package app.goal.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dornerio.tbapp.resource_module.R
import theme.captionTextStyle
import theme.priceTextStyle

/**
 * The selected plan's price row at the foot of the plans page: in EMI mode the first of three
 * payments, else the price with the old one struck through when it was higher; the button at the
 * end pays (or claims a free plan) and passes true to onclick.
 */
@Composable
fun ConstraintLayoutScope.Details(
    oldCost: Long,
    cost: Long,
    isFree: Boolean,
    isEmi: Boolean,
    emiAmount: Long,
    onclick: (Boolean) -> Unit,
) {
    // All four refs are created on every composition, so the constraint blocks below can name a
    // ref whose Text is not composed this time.
    val (emiLabel, originalAmount, amount, button) = createRefs()
    if (isEmi) {
        Text(
            text = stringResource(R.string.pay_in_three_emis_of),
            modifier = Modifier.constrainAs(emiLabel) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = Color(0xFF08BD80),
            style = captionTextStyle,
        )
    }
    // Shown only when the old price is higher, so equal prices show a single amount. For example,
    // oldCost 15999 and cost 12999 give "₹15,999" struck through, in a locale that groups digits
    // with commas.
    if (oldCost > cost) {
        Text(
            text = "₹${String.format("%,d", oldCost)}",
            modifier = Modifier.constrainAs(originalAmount) {
                if (isEmi) {
                    top.linkTo(amount.bottom)
                    start.linkTo(amount.start)
                } else {
                    centerVerticallyTo(amount)
                    start.linkTo(parent.start)
                }
            },
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            maxLines = 1,
            style = captionTextStyle.copy(textDecoration = TextDecoration.LineThrough),
        )
    }
    // In EMI mode the large figure is emiAmount, not cost. For example, an emiAmount of 4333 shows
    // "₹4,333" under the caption.
    Text(
        text = "₹${String.format("%,d", if (isEmi) emiAmount else cost)}",
        modifier = Modifier.constrainAs(amount) {
            if (isEmi) {
                top.linkTo(emiLabel.bottom)
                start.linkTo(parent.start)
            } else {
                top.linkTo(parent.top)
                start.linkTo(originalAmount.end, margin = 4.dp)
            }
        },
        color = MaterialTheme.colors.onSurface,
        maxLines = 1,
        style = priceTextStyle,
    )
    // onclick always receives true from this button.
    Button(
        onClick = { onclick(true) },
        modifier = Modifier.constrainAs(button) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        },
    ) {
        Text(
            text = stringResource(
                when {
                    isEmi -> R.string.pay_first_emi
                    isFree -> R.string.claim_for_free
                    else -> R.string.proceed_to_payment
                }
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}
