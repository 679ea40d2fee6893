/*
 * Renders one subscription-renewal card from a GoalRenewalUIState and a GoalRenewalClickListener.
 * SubscriptionItem asks the listener to start a countdown and collects its StateFlow of timer
 * text, so each new string recomposes the card. The card is a ConstraintLayout with a gradient
 * border, a header badge on its top edge, an icon, the countdown text and a footer. item.isTrial
 * picks a static offer icon with TrialFooter, or an animated hourglass with NonTrialFooter. Both
 * footers send taps to onRenewClicked with the same item, and isDarkTheme picks colors throughout.
 */
package renewal.flow.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui2.isDarkTheme
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.tb_super.R
import kotlinx.coroutines.launch
import listener.GoalRenewalClickListener
import app.modifiers.coloredShadow
import renewal.ui.getBorderEndDarkColor
import renewal.ui.getBorderEndLightColor
import renewal.ui.getBorderStartColor
import renewal.ui.getDarkBlueColor
import renewal.ui.getExpiringGradient
import renewal.ui.PrimaryGradient
import renewal.ui.getTrialBannerDarkGradient
import renewal.ui.getTrialBannerLightGradient
import renewal.ui.getWhiteColor
import renewal.ui.renewalFooterBackground
import app.pager.DottedLineShape
import app.pager.NotchShape
import app.compose.AppTextStyles
import app.compose.ThemeColors

@Composable
fun SubscriptionItem(
    item: GoalRenewalUIState,
    clickListener: GoalRenewalClickListener
) {
    // Called in the composition body, so it runs on every recomposition of this item, including
    // ones caused by new timer text, each time passing the remaining time difference and expiry
    // status to the listener.
    clickListener.startTimer(item.subscriptionValidity.timeDifference, item.subscriptionValidity.expiryStatus)
    // collectAsState with no initial value reads the flow's current value, and every later
    // emission recomposes this item and passes the new string to TimerText.
    val timerTimeText by clickListener.timerText().collectAsState()

    ConstraintLayout(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(
                color = if (!isDarkTheme()) ThemeColors.swatch9 else ThemeColors.swatch13,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // Both branches of the trial check bind their image to the same icon reference, so
        // TimerText can always link its end to icon.start.
        val (timerText, header, icon, footer, border) = createRefs()

        // Gradient border drawn over the whole card
        Box(
            modifier = Modifier
                .constrainAs(border) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    // Linking all four edges to the parent and filling both constraints makes this
                    // Box exactly the card's size, so its 12dp rounded border traces the card's
                    // own background shape.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .border(
                    1.dp,
                    Brush.horizontalGradient(
                        if (isDarkTheme()) listOf(getBorderStartColor(), getBorderEndDarkColor())
                        else listOf(getBorderStartColor(), getBorderEndLightColor())
                    ),
                    RoundedCornerShape(12.dp)
                )
        )

        // The header badge sits centered on the card's top edge
        HeaderTitle(
            Modifier.constrainAs(header) {
                // Linking both top and bottom to parent.top centres the badge on the card's top
                // edge, so half of it sits above the card.
                bottom.linkTo(parent.top)
                top.linkTo(parent.top)
                start.linkTo(parent.start, 16.dp)
            },
            item
        )

        // Trial cards show a fixed 42dp offer image inset 16dp from the top-right corner; other
        // cards show a 60dp hourglass instead.
        if (item.isTrial) {
            Image(
                painterResource(R.drawable.ic_percentage_offer),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .width(42.dp)
                    .height(42.dp)
            )
        } else {
            HourGlassAnimation(
                item.isExpiringin24Hrs,
                Modifier
                    .constrainAs(icon) {
                        // Aligned to the badge's top rather than the card's, so the hourglass
                        // starts above the card edge by half the badge height.
                        top.linkTo(header.top)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .width(60.dp)
                    .height(60.dp)
            )
        }

        TimerText(
            Modifier.constrainAs(timerText) {
                top.linkTo(parent.top, 20.dp)
                start.linkTo(parent.start, 16.dp)
                // The 32dp gap before the icon and fillToConstraints width make long titles wrap
                // before they reach the icon, whichever icon is shown.
                end.linkTo(icon.start, 32.dp)
                bottom.linkTo(footer.top, 12.dp)
                width = Dimension.fillToConstraints
            },
            item,
            timerTimeText
        )

        SubscriptionFooter(
            Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    // This link and the timer text's link to footer.top point at each other, so
                    // the text and the footer stack vertically between the card's top and bottom.
                    top.linkTo(timerText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            item,
            clickListener
        )
    }
}

@Composable
fun HeaderTitle(modifier: Modifier, item: GoalRenewalUIState) {
    Text(
        text = item.headerTitle,
        modifier = modifier
            .background(
                brush = if (item.isExpiringin24Hrs) getExpiringGradient() else PrimaryGradient,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 6.dp, top = 1.5.dp, end = 6.dp, bottom = 2.dp),
        color = ThemeColors.swatch9,
        style = AppTextStyles.headline()
    )
}

@Composable
fun SubscriptionFooter(
    modifier: Modifier,
    item: GoalRenewalUIState,
    clickListener: GoalRenewalClickListener
) {
    // Trial state alone decides which footer is drawn; the same modifier, item and listener go to
    // either one.
    if (item.isTrial)
        TrialFooter(modifier, item, clickListener)
    else
        NonTrialFooter(modifier, item, clickListener)
}

@Composable
fun HourGlassAnimation(isExpiring: Boolean, modifier: Modifier){
    // Expiring items show the red hourglass and start upside down at 180 degrees; others start at
    // 0.
    val icon = if (isExpiring) painterResource(R.drawable.ic_hourglass_red) else painterResource(R.drawable.ic_hourglass_3)
    val rotation = if (isExpiring) remember { Animatable(180f) } else remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // A constant key runs this effect only when the composable enters composition, not on each
    // recomposition. For example, an expiring item turns from 180 to 360 degrees over 800 ms, and
    // any other item turns from 0 to 180, so both make one half turn.
    LaunchedEffect(true) {
        scope.launch {
            rotation.animateTo(
                targetValue = if (isExpiring) 360f else 180f,
                animationSpec = tween(800)
            )
        }
    }
    // rotate reads rotation.value during composition, so each animation frame recomposes this
    // Image with the new angle.
    Image(
        icon,
        contentDescription = "",
        modifier = modifier.rotate(rotation.value),
    )
}

@Composable
fun NonTrialFooter(modifier: Modifier, item: GoalRenewalUIState, clickListener: GoalRenewalClickListener) {
    // Only the bottom corners are rounded, matching the card's 12dp corners where the footer meets
    // the card's bottom edge.
    ConstraintLayout(
        modifier = modifier
            .background(
                MaterialTheme.colors.renewalFooterBackground,
                RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
            )
            .padding(vertical = 10.dp)
    ) {
        // image, title and button lie in one row, each centred vertically by linking top and
        // bottom to the parent.
        val (image, title, button) = createRefs()

        Image(
            painterResource(R.drawable.ic_percentage_offer),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(image) {
                    start.linkTo(parent.start, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(32.dp)
                .height(32.dp)
        )
        Text(
            text = item.nonTrialFooterTitle,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The title fills the space between the image and the button, so long footer
                // titles wrap instead of overlapping the button.
                start.linkTo(image.end, 10.dp)
                end.linkTo(button.start, 15.dp)
                width = Dimension.fillToConstraints
            },
            color = if (!isDarkTheme()) ThemeColors.swatch13 else ThemeColors.swatch9,
            style = AppTextStyles.body()
        )
        // Tapping renews with the same item that built the card.
        Button(
            onClick = { clickListener.onRenewClicked(item) },
            modifier = Modifier.constrainAs(button) {
                end.linkTo(parent.end, 10.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = if (!isDarkTheme()) ThemeColors.swatch6 else ThemeColors.swatch1),
        ) {
            Text(
                text = item.cta,
                color = if (isDarkTheme()) ThemeColors.swatch13 else ThemeColors.swatch9,
                style = AppTextStyles.label()
            )
        }
    }
}

@Composable
fun TimerText(modifier: Modifier, item: GoalRenewalUIState, timerTimeText: String) {
    Text(
        text = buildAnnotatedString {
            // The main title and the timer string are split by a single appended space; only the
            // timer string gets its own span color.
            append(item.mainTitle + " ")
            withStyle(
                SpanStyle(
                    color =
                    if (item.isExpiringin24Hrs) {
                        if (isDarkTheme()) ThemeColors.swatch19 else ThemeColors.swatch20
                    } else {
                        if (isDarkTheme()) getDarkBlueColor() else getWhiteColor()
                    }
                )
            ) {
                append(timerTimeText)
            }
        },
        modifier = modifier,
        color = if (!isDarkTheme()) ThemeColors.swatch13 else ThemeColors.swatch9,
        style = AppTextStyles.body()
    )
}

@Composable
fun TrialFooter(modifier: Modifier, item: GoalRenewalUIState, clickListener: GoalRenewalClickListener) {
    // When trialFooterTitle is non-blank, the passed modifier is used unchanged and the notched
    // banner supplies the visuals.
    var footerModifier = modifier
    // Without a trial footer title the footer gets its own background
    if (item.trialFooterTitle.isBlank()) {
        footerModifier = modifier
            .background(MaterialTheme.colors.renewalFooterBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
            .padding(top = 16.dp)
    }
    ConstraintLayout(modifier = footerModifier) {
        // Both branches bind their content to the banner reference, so the CTA's top link to
        // banner.bottom holds in either case.
        val (banner, cta) = createRefs()

        // The same isBlank test decides the footer background, the banner content and the CTA
        // label, so these three stay in step.
        if (!item.trialFooterTitle.isBlank()) {
            // A light shadow and a theme gradient in a notched shape; the banner spans the footer
            // with 16dp insets on each side.
            ConstraintLayout(
                modifier = Modifier
                    .coloredShadow(ThemeColors.shadowColor, 0.2f, 8.dp, 8.dp, 4.dp, 0.dp)
                    .background(
                        brush = if (isDarkTheme()) getTrialBannerDarkGradient() else getTrialBannerLightGradient(),
                        shape = NotchShape(5.dp, 8.dp)
                    )
                    .constrainAs(banner) {
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    }
            ) {
                val (title, divider, subtitle) = createRefs()

                Text(
                    text = item.trialFooterTitle,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                        start.linkTo(parent.start, 20.dp)
                        end.linkTo(divider.start, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = ThemeColors.swatch9,
                    style = AppTextStyles.heading()
                )
                // With a fixed 1.5dp width between anchors 104dp from the start and 192dp from the
                // end, the divider sits centred between those two anchors; its height fills the
                // banner less 6dp above and below.
                Box(
                    modifier = Modifier
                        .constrainAs(divider) {
                            top.linkTo(parent.top, 6.dp)
                            bottom.linkTo(parent.bottom, 6.dp)
                            start.linkTo(parent.start, 104.dp)
                            end.linkTo(parent.end, 192.dp)
                            height = Dimension.fillToConstraints
                        }
                        .width(1.5.dp)
                        .fillMaxHeight()
                        .background(
                            if (isDarkTheme()) getDarkBlueColor() else getBorderEndLightColor(),
                            DottedLineShape(10.dp)
                        )
                )
                Text(
                    "Subscribe now and get a special discount!",
                    modifier = Modifier.constrainAs(subtitle) {
                        // The subtitle's 12dp vertical insets are smaller than the title's 16dp;
                        // the banner's height wraps whichever of the two needs more space.
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                        // The subtitle starts 16dp after the divider's start edge, and the title
                        // ends 16dp before it.
                        start.linkTo(divider.start, 16.dp)
                        end.linkTo(parent.end, 50.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = ThemeColors.swatch9,
                    style = AppTextStyles.headline()
                )
            }
        } else {
            // With no trial title, the fixed prompt text is centred across the top of the footer
            // with no banner behind it.
            Text(
                "Subscribe now and get a special discount!",
                modifier = Modifier.constrainAs(banner) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = if (isDarkTheme()) ThemeColors.darkModeTextColor else ThemeColors.swatch13,
                style = AppTextStyles.headline()
            )
        }
        Text(
            text = if (!item.trialFooterTitle.isBlank()) "Claim Discount Now" else "Explore Plans",
            modifier = Modifier
                .constrainAs(cta) {
                    top.linkTo(banner.bottom, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                }
                .background(ThemeColors.swatch6, RoundedCornerShape(8.dp))
                .padding(vertical = 8.dp)
                .clickable {
                    // Like the non-trial button, a tap here calls onRenewClicked with this card's
                    // item.
                    clickListener.onRenewClicked(item)
                },
            color = ThemeColors.swatch9,
            textAlign = TextAlign.Center,
            style = AppTextStyles.action()
        )
    }
}
