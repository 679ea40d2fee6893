/*
 * Renders a payment summary inside a caller's ConstraintLayout: an optional EMI label, a
 * struck-through original price when a discount applies, the payable amount and a proceed button.
 * Calling the instance runs one composition pass. It first saves the scope's helper hash and
 * resets the scope, then creates four references and places each widget against the others or the
 * parent. Which links are used depends on isEmi. After every widget is placed, the hash is
 * compared again, and onRemeasure is called if the layout helpers changed during the pass.
 */
package app.goal.subscription

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.components.PrimaryButton
import app.ui2.emiLabelTextStyle
import app.ui2.originalPriceColor
import app.ui2.originalPriceTextStyle
import theme.priceTextStyle
import com.dornerio.tbapp.resource_module.R

/**
 * Holds the inputs for one composition pass; outerScope must be the scope of the ConstraintLayout
 * that hosts these widgets.
 */
class PaymentSummaryContent(
    private val outerScope: ConstraintLayoutScope,
    private val outerChanged: Int,
    private val onRemeasure: Function0<Unit>,
    private val isEmi: Boolean,
    private val fullAmount: Long,
    private val discountedAmount: Long,
    private val canProceed: Int,
    private val emiAmount: Long,
    private val claimCUG: Boolean,
    private val buyAllNow: Function1<Boolean, Unit>
) {

    @Composable
    @SuppressLint("UnnecessaryComposedModifier", "ComposableNaming")
    operator fun invoke() {
        // Compared after the content to find out whether the layout helpers changed
        val previousHelpersHashCode = outerScope.helpersHashCode
        // Clears the scope's earlier references and helpers so the references created below start
        // fresh on each recomposition.
        outerScope.reset()
        // createRefs returns a bundle of distinct references; four are taken, one per widget, in a
        // fixed order.
        val constrainWidget = outerScope.createRefs()
        val textEmiCharges = constrainWidget.component1()
        val originalAmount = constrainWidget.component2()
        val zeroRupee = constrainWidget.component3()
        val btnProceedPayment = constrainWidget.component4()

        if (isEmi) {
            Text(
                text = stringResource(R.string.pay_in_three_emis_of),
                modifier = with(outerScope) {
                    Modifier.constrainAs(textEmiCharges) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                },
                color = Color(0xFF08BD80),
                style = emiLabelTextStyle,
            )
        }
        // The crossed-out price shows only for a real discount: full 15000 and discounted 12000
        // shows "₹15,000" struck through, while equal amounts show nothing.
        if (fullAmount > discountedAmount) {
            Text(
                text = "₹${String.format("%,d", fullAmount)}",
                modifier = with(outerScope) {
                    Modifier.constrainAs(originalAmount) {
                        // In EMI mode the old price sits under the instalment amount; otherwise it
                        // sits at the left of the same row, centred on the price.
                        if (isEmi) {
                            top.linkTo(zeroRupee.bottom)
                            start.linkTo(zeroRupee.start)
                        } else {
                            centerVerticallyTo(zeroRupee)
                            start.linkTo(parent.start)
                        }
                    }
                },
                color = MaterialTheme.colors.originalPriceColor,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = originalPriceTextStyle.copy(
                    textDecoration = TextDecoration.LineThrough,
                ),
            )
        }
        Text(
            text = "₹${String.format("%,d", if (isEmi) emiAmount else discountedAmount)}",
            modifier = with(outerScope) {
                Modifier.constrainAs(zeroRupee) {
                    if (isEmi) {
                        top.linkTo(textEmiCharges.bottom)
                        start.linkTo(parent.start)
                    } else {
                        top.linkTo(parent.top)
                        // Without EMI the price is placed 4dp right of the crossed-out original
                        // price.
                        start.linkTo(originalAmount.end, margin = 4.dp)
                    }
                }
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = priceTextStyle,
        )

        if (isEmi) {
            // Both buttons call buyAllNow(true); they differ only in label and horizontal padding.
            PrimaryButton(
                with(outerScope) {
                    Modifier.constrainAs(btnProceedPayment) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                }
                    .defaultMinSize(minHeight = 40.dp),
                Modifier.padding(vertical = 8.dp, horizontal = 30.dp),
                stringResource(R.string.pay_first_emi),
            ) { buyAllNow(true) }
        } else {
            PrimaryButton(
                with(outerScope) {
                    Modifier.constrainAs(btnProceedPayment) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                }
                    .defaultMinSize(minHeight = 40.dp),
                Modifier.padding(vertical = 8.dp, horizontal = 24.dp),
                stringResource(if (claimCUG) R.string.claim_for_free else R.string.proceed_to_payment),
            ) { buyAllNow(true) } } // end else

            // A changed helper hash means constraints changed during this pass, so the parent is
            // asked to remeasure.
            if (outerScope.helpersHashCode != previousHelpersHashCode)
                onRemeasure()
        }
    } // end class PaymentSummaryContent
