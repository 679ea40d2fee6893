/*
 * Builds a Compose plan comparison card: a benefits list with matching columns of tick or cross
 * icons showing which plans include each benefit, plus a coupon strip, a label chip and a tinted
 * confetti background. showPlanComparison maps one plan list into two availability lists and hands
 * them to drawPlanStatusRow and showGoalStatusRow, while showPlanBenefits draws the text rows from
 * the same list. Every row is a fixed 50.dp and every header adds up to 60.dp, so icons line up
 * with text only while each list keeps the plan order and length. One remembered flag decides
 * which status column carries the label chip. Tapping the pass column's radio button clears that
 * flag and reports the selection through onPlanSelect.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.resource_module.R
import app.modifiers.coloredShadow
import app.modifiers.dashedBorder
import theme.benefitTextStyle
import theme.couponBorder
import theme.couponFill
import theme.couponFillDark
import theme.couponTextStyle
import theme.currentPlanLabel
import theme.headingTextStyle
import theme.labelTextStyle
import theme.passAccent
import theme.shadowColor
import theme.subHeadingTextStyle
import theme.superAccent
import app.ui2.isDarkTheme

/**
 * Draws an 80.dp strip with only the bottom corners rounded, filled with couponFill in the light
 * theme or couponFillDark at 0.24 alpha in the dark theme. Its dashed border fades in from the
 * top.
 */
@Composable
fun showCouponBanner(modifier: Modifier = Modifier, couponDesc: String) {
    // The clip comes before the dashed border and the background, so both are cut to the same
    // bottom-rounded shape. The border brush spreads its five colours evenly: alpha 0 at 0% and
    // 25% of the height, 0.2 at 50%, 0.4 at 75% and full at the bottom edge, so the top quarter of
    // the border is invisible.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
            .dashedBorder(
                1.dp,
                Brush.verticalGradient(
                    listOf(
                        couponBorder.copy(alpha = 0f),
                        couponBorder.copy(alpha = 0f),
                        couponBorder.copy(alpha = 0.2f),
                        couponBorder.copy(alpha = 0.4f),
                        couponBorder
                    )
                ),
                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                6.dp,
                4.dp
            )
            .background(
                if (isDarkTheme()) couponFillDark.copy(alpha = 0.24f) else couponFill,
                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
            )
    ) {
        // Aligned to the bottom with 13.dp bottom padding, so the icon and text sit in the lower
        // part of the 80.dp strip and the upper part stays empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_offer_tag_circular_white),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = "$couponDesc",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                color = MaterialTheme.colors.onSurface,
                style = couponTextStyle
            )
        }
    }
}

/**
 * Centred text on a coloured chip with only the top corners rounded; its width comes from the
 * caller's modifier, because the text inside fills whatever width the Box gets.
 */
@Composable
fun showLabelText(modifier: Modifier = Modifier, text: String, bgColor: Color) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(bgColor)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(6.dp, 4.dp, 6.dp, 4.dp),
            color = MaterialTheme.colors.onSecondary,
            textAlign = TextAlign.Center,
            style = labelTextStyle
        )
    }
}

/**
 * A 60.dp heading followed by one 50.dp row per plan item. These heights match the status columns
 * (16.dp padding plus a 44.dp header, or a 60.dp header, then 50.dp per entry), so each text row
 * sits level with its tick or cross.
 */
@Composable
fun showPlanBenefits(modifier: Modifier, plans: List<ProductPitch>) {

    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = "Plan Benefits",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 15.dp, top = 0.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = headingTextStyle
            )
        }
        Divider(modifier = Modifier.padding(start = 15.dp), thickness = 0.5.dp)
        // Rows keep a fixed 50.dp whatever the text length, which is what keeps them level with
        // the icon rows.
        for (benefit in plans) {
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // The count, when present, is shown in bold in front of the heading
                val benefitText = buildAnnotatedString {
                    // A null count and an empty count are handled the same way, so only the
                    // heading is shown. For example, count "3" with heading "Mock tests" gives "3
                    // Mock tests" with only "3 " in bold.
                    if (!benefit.count.isNullOrEmpty()) {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(benefit.count + " ")
                        }
                    }
                    append(benefit.heading)
                }
                Text(
                    text = benefitText,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 12.dp, end = 10.dp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = benefitTextStyle.copy(fontSize = 13.sp)
                )
                // The second line is added only for a non-empty subheading, so rows without one
                // show just the heading inside the same 50.dp.
                if (benefit.subHeading.isNotEmpty()) {
                    Text(
                        text = "${benefit.subHeading}",
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = subHeadingTextStyle
                    )
                }
            }
        }
        // Leaves 46.dp of empty space below the last benefit row across the full width.
        Spacer(
            modifier = Modifier
                .height(46.dp)
                .fillMaxSize()
                .padding(top = 12.dp)
        )
    }
}

@Composable
fun showPlanComparison(
    modifier: Modifier = Modifier,
    planDetails: PlanDetails,
    onPlanSelect: (String) -> Unit,
) {
    // remember has no key here, so the flag is read from showRecommendedOnSuper only on the first
    // composition. A later change to that field does not reset it, and only the pass column's
    // onSelect changes it. It is passed as-is to the Super column and inverted to the pass column,
    // so only one of the two label chips is shown at a time.
    var printedRecommendedText by remember {
        mutableStateOf(planDetails.showRecommendedOnSuper)
    }
    // One entry per plan, in plan order, so tick rows line up with the benefit rows. Both use
    // 50.dp per item. Keyed on the plan list, so it is recomputed when the plans change.
    val plansAvailability: List<Boolean?> = remember(planDetails.plans) {
        planDetails.plans.map { it.availableInSuper }
    }

    // Same shape and ordering as plansAvailability, read from availableInGlobalPass. Also keyed on
    // the plan list.
    val globalPassAvailability: List<Boolean?> = remember(planDetails.plans) {
        planDetails.plans.map { it.availableInGlobalPass }
    }

    // Both inner layouts are linked only to the parent top, so they start at the same height and
    // overlap instead of stacking. The content layout is declared second, so it is drawn over the
    // shadowed card.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (cardRef, contentRef) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(cardRef) { top.linkTo(parent.top) }
                .fillMaxWidth()
                .coloredShadow(
                    MaterialTheme.colors.shadowColor(),
                    0.12f,
                    16.dp,
                    14.dp,
                    2.dp,
                    0.dp
                )
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            MaterialTheme.colors.surface.copy(alpha = 0.75f),
                            MaterialTheme.colors.surface.copy(alpha = 0.85f),
                            MaterialTheme.colors.surface.copy(alpha = 1.0f)
                        )
                    )
                )
        ) {
            // The Super column shows availableInSuper ticks. With state null, its chip (shown
            // while the flag is true) reads "CURRENT PLAN" on currentPlanLabel.
            drawPlanStatusRow(
                status = plansAvailability,
                goalIndex = R.drawable.img_super_confetti_svg,
                goalName = "",
                isPrintableUpGrade = printedRecommendedText,
                state = null
            )
            // The pass column's radio button sets the flag to false, which moves the chip from the
            // Super column to the pass column in the content layout. It then calls onPlanSelect
            // with an empty string.
            showGoalStatusRow(
                modifier = Modifier.fillMaxWidth(),
                status = globalPassAvailability,
                goalIndex = R.drawable.img_pass_confetti_svg,
                goalName = "",
                onSelect = {
                    printedRecommendedText = false
                    onPlanSelect("")
                }
            )
        }
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(contentRef) { top.linkTo(parent.top) }
                .fillMaxWidth()
        ) {
            // The benefits list and the pass status column below both come from planDetails.plans,
            // so their rows have the same count and order.
            showPlanBenefits(modifier = Modifier.fillMaxWidth(), plans = planDetails.plans)
            // Receives the inverted flag, so this column shows its "CURRENT PLAN" chip only after
            // the flag has been cleared or when it started as false.
            drawPlanStatusRow(
                status = globalPassAvailability,
                goalIndex = R.drawable.img_pass_confetti_svg,
                goalName = "",
                isPrintableUpGrade = !printedRecommendedText,
                state = null
            )
        }
    }
}

/**
 * A full-size backdrop in which showIt picks the pass accent and confetti over the Super ones. The
 * vertical gradient starts at 0.2 alpha in the dark theme or 0.1 alpha in the light theme and
 * fades to transparent at the bottom. The confetti image is scaled to full width at the top at 70%
 * opacity.
 */
@Composable
fun showConfetti(showIt: Boolean) {
    Surface {
        val passGradient = if (isDarkTheme()) {
            listOf(passAccent.copy(alpha = 0.2f), passAccent.copy(alpha = 0f))
        } else {
            listOf(passAccent.copy(alpha = 0.1f), passAccent.copy(alpha = 0f))
        }
        val superGradient = if (isDarkTheme()) {
            listOf(superAccent.copy(alpha = 0.2f), superAccent.copy(alpha = 0f))
        } else {
            listOf(superAccent.copy(alpha = 0.1f), superAccent.copy(alpha = 0f))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(if (showIt) passGradient else superGradient))
        ) {
            Image(
                painter = painterResource(
                    if (showIt) R.drawable.img_pass_confetti_svg else R.drawable.img_super_confetti_svg
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .alpha(0.7f),
                contentScale = ContentScale.FillWidth
            )
        }
    }

}

/**
 * A bordered, shadowed column holding a 44.dp header, one 50.dp icon row per status entry, a radio
 * button and an optional label chip. The state parameter chooses between the "UPGRADE TO" and
 * "CURRENT PLAN" text.
 */
@Composable
private fun drawPlanStatusRow(
    modifier: Modifier = Modifier,
    status: List<Boolean?>,
    goalIndex: Int,
    goalName: String,
    isPrintableUpGrade: Boolean = false,
    state: PlanState?
) {
    Box(
        modifier = modifier
            .wrapContentHeight()
            .border(
                BorderStroke(1.5.dp, MaterialTheme.colors.secondaryVariant),
                RoundedCornerShape(8.dp)
            )
            .coloredShadow(
                MaterialTheme.colors.shadowColor(),
                0.12f,
                8.dp,
                14.dp,
                2.dp,
                0.dp
            )
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        // The 16.dp top padding plus the 44.dp header matches the 60.dp benefits header, so the
        // tick rows start level with the benefit rows.
        Column(modifier = Modifier.padding(top = 16.dp, bottom = 19.dp)) {
            Column(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(goalIndex), contentDescription = null)
                Text(
                    text = goalName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = labelTextStyle
                )
            }
            // Only true gives a tick; null and false both give a cross. For example, [true, null,
            // false] draws tick, cross, cross.
            for (isAvailable in status) {
                Column(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(
                            if (isAvailable == true) R.drawable.ic_tick_green_svg else R.drawable.ic_close_red_svg
                        ),
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
            }
            // The radio button is fixed as selected and its click does nothing, so this column's
            // selection cannot be changed from here. The 20.dp top padding pushes it down inside
            // its 44.dp box.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxSize()
            ) {
                RadioButton(
                    selected = true,
                    onClick = {},
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 20.dp)
                )
            }
        }
        // The chip comes after the Column inside the Box, so it is drawn over the column's
        // top-left area. Any state other than Upgrade, null included, gives "CURRENT PLAN" on
        // currentPlanLabel, and Upgrade gives "UPGRADE TO" on secondaryVariant.
        if (isPrintableUpGrade) {
            showLabelText(
                text = if (state == PlanState.Upgrade) "UPGRADE TO" else "CURRENT PLAN",
                bgColor = if (state == PlanState.Upgrade) MaterialTheme.colors.secondaryVariant else currentPlanLabel
            )
        }
    }
}


/**
 * Follows the same layout rules as drawPlanStatusRow but has no border, shadow or chip. Its 60.dp
 * header places the image and name at the bottom, and the radio button is the only interactive
 * part.
 */
@Composable
fun showGoalStatusRow(
    modifier: Modifier,
    status: List<Boolean?>,
    goalIndex: Int,
    goalName: String,
    onSelect: () -> Unit
) {
    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(goalIndex),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            Text(
                text = goalName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = labelTextStyle
            )
        }
        // Uses the same rule as the other status column: only true gives a tick, so null and false
        // both show a cross in a 50.dp row.
        for (isAvailable in status) {
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        if (isAvailable == true) R.drawable.ic_tick_green_svg else R.drawable.ic_close_red_svg
                    ),
                    contentDescription = null,
                    modifier = Modifier
                )
            }
        }
        // The radio button is always drawn unselected because selected is fixed to false. A tap
        // runs onSelect without changing how the button looks.
        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxSize()
        ) {
            RadioButton(
                selected = false,
                onClick = onSelect,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
