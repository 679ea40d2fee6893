/*
 * Compose building blocks for a subscription purchase flow: a pricing row with a Buy button, a
 * discounted variant that adds a coupon urgency strip above it, a selectable tag tab, a
 * gradient-backed surface and a text block with an accent bar. DiscountedPricing picks an optional
 * faint gradient and hands everything to PricingCard, always passing the non-compact, alternate
 * layout. Pressing Buy in PricingCard runs the caller's callback and then logs an analytics event
 * through trackGoalSelected, but only when both goal id and title are non-null. The remaining
 * composables stand alone and share only the theme colour helpers and text styles.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import app.analytics.events.AddressHolder
import app.analytics.events.CouponAnalyticsEvent
import app.zaltetia.CouponUrgencyStrip
import app.compose.ThemeColors
import app.compose.AppTextStyles
import app.modifiers.coloredShadow
import app.ui2.isDarkTheme
import tags.TagStatsModel

/**
 * The whole body sits inside the !showContainer branch, so passing showContainer = true renders
 * nothing at all; otherwise an optional price column and a Buy button are laid out in a row pushed
 * to both ends.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PricingCard(
    monthlyCharge: String,
    goalId: String?,
    goalTitle: String?,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false,
    screen: String = "",
    showContainer: Boolean = false,
    brush: Brush? = null,
    isAlternate: Boolean = false,
    offerText: String? = null,
    discountedPrice: String? = null,
    onBuyClick: (goalId: String, goalTitle: String) -> Unit
) {
    // The context is read here, during composition, because the click lambda cannot read
    // composition locals; it is captured for trackGoalSelected.
    val context = LocalContext.current

    if (!showContainer) {
        Surface(
            elevation = 16.dp,
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // A non-null brush replaces the plain surface colour, for example the 5% gradient from
            // a compact DiscountedPricing; padding comes after the background, so the 8dp inset is
            // painted too.
            val boxModifier = when {
                brush != null -> Modifier.background(brush)
                else -> Modifier.background(MaterialTheme.colors.surface)
            }.padding(8.dp)

            Row(
                modifier = boxModifier,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The button only wraps its content when the price column is shown without an offer
                val buttonModifier = if (!isCompact && !isAlternate) {
                    Modifier.wrapContentWidth()
                } else {
                    // In compact mode the button is the row's only child and spans the full width;
                    // in alternate mode it takes whatever width the price column leaves.
                    Modifier.fillMaxWidth()
                }

                // Compact mode drops the price column entirely, whatever the offer values are.
                if (!isCompact) {
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(end = 24.dp)
                            .align(Alignment.CenterVertically)
                    ) {
                        // All three must hold for the offer layout; isAlternate true with
                        // discountedPrice "499" but an empty offerText falls back to the "Starts @
                        // Just" layout showing monthlyCharge.
                        val condition = isAlternate && !discountedPrice.isNullOrEmpty() && !offerText.isNullOrEmpty()
                        if (condition) {
                            val offerTextStyle = if (isDarkTheme()) AppTextStyles.offerDark() else AppTextStyles.offerLight()

                            Text(
                                text = offerText.toString(),
                                modifier = Modifier,
                                color = if (isDarkTheme()) ThemeColors.subtitleDark() else ThemeColors.subtitleLight(),
                                style = offerTextStyle
                            )

                            Row(
                                modifier = Modifier.wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Text(
                                    text = "₹$discountedPrice",
                                    color = MaterialTheme.colors.onSurface,
                                    style = AppTextStyles.priceHighlight()
                                )
                                // Both strings must be plain decimal integers for
                                // Integer.parseInt; with monthlyCharge "999" and discountedPrice
                                // "499" the ₹999 is shown struck through, while equal values show
                                // only the discounted price.
                                if (Integer.parseInt(monthlyCharge) > Integer.parseInt(discountedPrice)) {
                                    Text(
                                        text = "₹$monthlyCharge",
                                        modifier = Modifier.padding(bottom = 4.dp),
                                        style = AppTextStyles.caption().copy(textDecoration = TextDecoration.LineThrough),
                                        fontWeight = FontWeight.Normal,
                                        color = if (isDarkTheme()) ThemeColors.subtitleDark() else ThemeColors.subtitleLight()
                                    )
                                }
                            }
                        } else {
                            // The default layout presents monthlyCharge as a starting price under
                            // a small caption.
                            Text(
                                modifier = Modifier.padding(),
                                text = "Starts @ Just",
                                style = AppTextStyles.caption()
                            )

                            Text(
                                text = "₹$monthlyCharge",
                                color = MaterialTheme.colors.onSurface,
                                style = AppTextStyles.price()
                            )
                        }
                    }
                }

                Button(
                    onClick = {
                        if (goalId != null && goalTitle != null) {
                            onBuyClick(goalId, goalTitle)
                            trackGoalSelected(goalId, goalTitle, screen, context)
                        }
                    },
                    modifier = buttonModifier.padding(0.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.buttonBackground()
                    ),
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    Text(
                        text = "Buy",
                        style = TextStyle(fontSize = 14.sp)
                    )
                }
            }
        }
    }
}

/**
 * isCompact here only chooses the background gradient; the card is always given isCompact false
 * and isAlternate true, so the offer layout appears whenever subscriptionText and discountedPrice
 * are non-empty. The modifier goes to the outer column, not to the card.
 */
@Composable
fun DiscountedPricing(
    monthlyCharge: String, // Original price
    timeLeftMillis: Long,
    discountedPrice: String,
    subscriptionText: String, // Text to display in Pricing Card
    goalId: String?,
    goalTitle: String?,
    modifier: Modifier = Modifier,
    screen: String = "",
    showContainer: Boolean = false,
    isCompact: Boolean = false,
    coupon: Coupon? = null,
    isAlternate: Boolean = true,
    onBuyClick: (goalId: String, goalTitle: String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The strip is shown only when a coupon is given; this function's isAlternate is passed on
        // as isSelected and timeLeftMillis as endTimeEpoch.
        coupon?.let { CouponUrgencyStrip(isSelected = isAlternate, endTimeEpoch = timeLeftMillis, couponData = it) }

        // Both gradient stops are reduced to 5% alpha, giving only a faint tint behind the card.
        val brush = if (isCompact) {
            Brush.verticalGradient(
                listOf(
                    ThemeColors.gradientStart().copy(alpha = 0.05f),
                    ThemeColors.gradientEnd().copy(alpha = 0.05f)
                )
            )
        } else null

        PricingCard(
            monthlyCharge = monthlyCharge,
            goalId = goalId,
            goalTitle = goalTitle,
            isCompact = false,
            screen = screen,
            showContainer = showContainer,
            brush = brush,
            isAlternate = true,
            offerText = subscriptionText,
            discountedPrice = discountedPrice,
            onBuyClick = onBuyClick
        )
    }
}

/**
 * A bordered tab whose colours follow the model's isSelected flag and the current theme; the
 * caller handles selection through onClick.
 */
@Composable
fun TagStatsSection(
    modifier: Modifier = Modifier,
    tagStatsModel: TagStatsModel,
    onClick: () -> Unit
) {
    rememberCoroutineScope()

    // These states are overwritten on every composition from isSelected and the theme before they
    // are read, so the initial gray and transparent values never reach the screen.
    var textColor by remember { mutableStateOf(Color.Gray) }
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }
    var borderColor by remember { mutableStateOf(Color.Gray) }

    if (tagStatsModel.isSelected) {
        textColor = ThemeColors.tagSelectedText()
        backgroundColor = MaterialTheme.colors.secondary
        borderColor = MaterialTheme.colors.secondary
    } else {
        textColor = if (isDarkTheme()) MaterialTheme.colors.secondaryVariant else ThemeColors.tagUnselectedLight()
        backgroundColor = Color.Transparent
        borderColor = if (isDarkTheme()) MaterialTheme.colors.secondaryVariant else ThemeColors.tagUnselectedLight()
    }

    // Padding is applied first, so the border and fill are drawn inside it and the 8dp end gap
    // separates neighbouring tags; border and background share the same 6dp shape so their corners
    // line up.
    val modifierButton = modifier
        .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
        .border(
            border = BorderStroke(1.dp, borderColor),
            shape = RoundedCornerShape(6.dp)
        )
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(6.dp)
        )
        .height(40.dp)

    // Tab supplies the click handling and selected semantics, while the look comes from the
    // modifier built above.
    Tab(
        selected = tagStatsModel.isSelected,
        onClick = onClick,
        modifier = modifierButton,
        text = {
            Text(
                text = tagStatsModel.title,
                color = textColor,
                style = AppTextStyles.caption()
            )
        }
    )
}

/**
 * The default brush has three stops, a 50% alpha tint followed by two transparent stops, so the
 * tint fades out over the top half and the bottom half stays clear.
 */
@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    elevation: Dp,
    brush: Brush = Brush.verticalGradient(
        listOf(
            ThemeColors.surfaceGradient().copy(alpha = 0.5f),
            Color.Transparent,
            Color.Transparent
        )
    ),
    content: @Composable () -> Unit
) {
    // The same elevation value goes to coloredShadow and to the corner radius, so a larger
    // elevation also rounds the corners more.
    Surface(
        modifier = modifier.coloredShadow(ThemeColors.gradientEnd(), 0.9f, elevation, 1.dp, 4.dp),
        shape = RoundedCornerShape(elevation)
    ) {
        // The brush is painted on a box that wraps the content, so the gradient covers only the
        // content's measured size.
        Box(modifier = Modifier.background(brush)) {
            content()
        }
    }
}

/**
 * Despite its name, fontSize only sets the top padding; the text size comes from
 * AppTextStyles.body().
 */
@Composable
fun StyledText(
    text: androidx.compose.ui.text.AnnotatedString,
    modifier: Modifier = Modifier,
    fontSize: Dp = 48.dp,
    color: Color = ThemeColors.accentBar()
) {
    // IntrinsicSize.Min fixes the row height to the text's height, which lets the bar's
    // fillMaxHeight match the text instead of stretching to the available space.
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = fontSize, end = 16.dp, bottom = 16.dp)
            .height(IntrinsicSize.Min)
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(3.dp)
                .background(color, RoundedCornerShape(topEnd = 60.dp, bottomEnd = 60.dp))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text the width left after the 3dp bar and 8dp spacer, so long text
        // wraps beside the bar.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.body()
        )
    }
}

/**
 * The goal id, goal title and screen name are stored in the AddressHolder fields cityName,
 * streetLine and postalCode, and that holder is logged as a CouponAnalyticsEvent.
 */
fun trackGoalSelected(goalId: String, goalTitle: String, screen: String, context: Context) {
    val addressHolder = AddressHolder().apply {
        cityName = goalId
        streetLine = goalTitle
        postalCode = screen
    }
    Analytics.logEvent(CouponAnalyticsEvent(addressHolder), context)
}
