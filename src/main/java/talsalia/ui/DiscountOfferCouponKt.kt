/*
 * Renders a discount coupon in Jetpack Compose, choosing between a sale-style card and an offer
 * card by the model's uiType. DiscountOfferCoupon keeps remembered states for the countdown
 * length, the timer label and the offer headline. In the offer branch it starts a
 * CouponCountdownTimer once through LaunchedEffect. The timer writes each tick's text into the
 * shared timerText state, and because the composable reads that state, the card recomposes with
 * the new value. The get and set helpers at the end are the only paths the timer class uses to
 * read or write these states.
 */
package talsalia.ui

import android.graphics.Color
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import buttons.ActionButton
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.libs.DateUtils2
import app.ui.util.ImageUtils.ImageLoader.getImageUrl
import shapes.OfferCouponShape
import shapes.SaleCouponShape
import app.compose.bodyTextStyle
import theme.captionTextStyle
import theme.colorFromHex
import theme.couponCardDarkBackground
import theme.couponDescriptionColor
import theme.headingTextStyle
import theme.offerTitleTextStyle
import theme.oldPriceTextStyle
import theme.priceTextStyle
import theme.saleButtonColor
import theme.saleCardTextColor
import theme.salePriceColor
import theme.timerContentColor
import theme.timerGradientDark
import theme.timerGradientEnd
import theme.timerGradientStart

/**
 * Splits the card at a guideline placed at half its height. The background image fills the upper
 * half, and the validity line, prices and claim button sit in the lower half.
 */
@Composable
fun SaleOfferCard(
    modifier: Modifier = Modifier,
    oldCost: Int,
    cost: Int,
    validity: Long,
    bgColor: String?,
    headerText: String?,
    offerText: String,
    bgImage: String?,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit,
) {
    // The clip comes before background, so the fill follows the SaleCouponShape outline. A null
    // bgColor falls back to the fixed hex colour parsed here, while a non-null value goes through
    // colorFromHex.
    ConstraintLayout(
        modifier = modifier
            .padding(start = 2.dp, top = 2.dp, end = 2.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(SaleCouponShape(10.dp, 8.dp))
            .background(bgColor?.let { colorFromHex(it) } ?: ComposeColor(Color.parseColor("#131653")))
    ) {
        val (bgImageRef, contentRef) = createRefs()
        val centerGuideline = createGuidelineFromTop(0.5f)
        // A non-empty bgImage is loaded remotely through getImageUrl at the image's original pixel
        // size instead of the view's size. A null or empty value uses the bundled default
        // drawable.
        val bgImagePainter: Painter = if (!bgImage.isNullOrEmpty()) {
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(getImageUrl(bgImage))
                    .size(Size.ORIGINAL)
                    .build()
            )
        } else {
            painterResource(id = R.drawable.coupon_default_image)
        }
        // FillWidth scales the image to the card's full width and keeps its aspect ratio, so the
        // image's height follows the width.
        Image(
            painter = bgImagePainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgImageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(centerGuideline)
                },
            contentScale = ContentScale.FillWidth
        )
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(centerGuideline)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(start = 17.dp, end = 17.dp, bottom = 5.dp)
        ) {
            val (validityRef, priceRef, oldPriceRef, buttonRef) = createRefs()
            // The validity text is whatever DateUtils2.formatValidity returns, followed by a fixed
            // English suffix.
            Text(
                text = DateUtils2.formatValidity(validity) + " Now @ Just",
                modifier = Modifier.constrainAs(validityRef) {
                    top.linkTo(parent.top, margin = 5.dp)
                },
                color = saleCardTextColor,
                style = captionTextStyle
            )
            // Prints the cost with a rupee sign and no grouping or decimals, so a cost of 1299
            // shows as "₹1299".
            Text(
                text = "₹$cost",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .wrapContentWidth()
                    .constrainAs(priceRef) {
                        top.linkTo(validityRef.bottom)
                    },
                color = salePriceColor,
                style = priceTextStyle
            )
            // The struck-through old price takes the width left between the price and the button,
            // because fillToConstraints stretches it between those two anchors. Its bottom is
            // pinned 2dp off the price's bottom.
            Text(
                text = "₹$oldCost",
                modifier = Modifier.constrainAs(oldPriceRef) {
                    start.linkTo(priceRef.end, margin = 8.dp)
                    end.linkTo(buttonRef.start, margin = 8.dp)
                    bottom.linkTo(priceRef.bottom, margin = 2.dp)
                    width = Dimension.fillToConstraints
                },
                color = saleCardTextColor,
                style = oldPriceTextStyle.copy(textDecoration = TextDecoration.LineThrough)
            )
            // The button's vertical span runs from the top of the validity line to the bottom of
            // the layout, and the button is pinned to the end edge. The old price's end constraint
            // depends on this reference.
            ActionButton(
                text = buttonText,
                icon = null,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
                backgroundColor = saleButtonColor,
                contentColor = saleCardTextColor,
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        top.linkTo(validityRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth(),
                onClick = { onClaimClick() }
            )
        }
    }
}

/**
 * Draws a gradient coupon with a title, a description, an image on the right and a full-width
 * claim button. An expiry badge straddles the top edge when a timer label is present and remote
 * config allows it.
 */
@Composable
fun OfferCouponCard(
    modifier: Modifier = Modifier,
    timerText: String?,
    offerText: String,
    offerImage: Painter? = null,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit,
) {
    // The light theme uses a four-stop gradient. The dark theme repeats one colour, which gives a
    // flat fill through the same gradient brush.
    val gradientList = if (MaterialTheme.colors.isLight) {
        listOf(
            ComposeColor(0xFFF6FFFB),
            ComposeColor(0xFFF6FFFB),
            ComposeColor(0xFFEBFFF7),
            ComposeColor(0xFFE0FFF2)
        )
    } else {
        listOf(
            couponCardDarkBackground,
            couponCardDarkBackground
        )
    }
    // The background is painted in OfferCouponShape without clipping, so only the fill takes the
    // shape and the children are not cut to it.
    ConstraintLayout(
        modifier = modifier
            .padding(start = 2.dp, top = 10.dp, end = 2.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                Brush.linearGradient(gradientList),
                OfferCouponShape(10.dp, 12.dp)
            )
    ) {
        val (timerRef, offerTextRef, descriptionRef, buttonRef, imageRef) = createRefs()
        // Both conditions must hold. timerText starts as an empty string in DiscountOfferCoupon,
        // so the badge appears only after the timer's first tick.
        if (!timerText.isNullOrEmpty() && RemoteConfigHelper.getInstance().shouldShowSuperCouponTimer()) {
            val timerGradient = if (MaterialTheme.colors.isLight) {
                listOf(timerGradientStart, timerGradientEnd)
            } else {
                // In the dark theme the badge is a flat tint at 24% alpha. In the light theme it
                // is a two-colour horizontal gradient.
                listOf(timerGradientDark.copy(alpha = 0.24f), timerGradientDark.copy(alpha = 0.24f))
            }
            Row(
                modifier = Modifier
                    // top and bottom both link to the parent's top, so the badge sits on the top edge
                    .constrainAs(timerRef) {
                        start.linkTo(parent.start, margin = 20.dp)
                        bottom.linkTo(parent.top)
                        top.linkTo(parent.top)
                    }
                    .background(
                        Brush.horizontalGradient(timerGradient),
                        RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn at 16dp, and its 2dp horizontal padding eats into that size.
                // The tint matches the badge text colour.
                Image(
                    painter = painterResource(id = R.drawable.ic_timer),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(horizontal = 2.dp),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.timerContentColor)
                )
                Text(
                    text = stringResource(R.string.offer_expires_in),
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.timerContentColor,
                    style = captionTextStyle
                )
                Text(
                    text = timerText,
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.timerContentColor,
                    style = captionTextStyle
                )
            }
        }
        // The title is upper-cased for display only. It stretches from 20dp off the start edge to
        // 16dp before the image, so long text wraps instead of running under the image.
        Text(
            text = offerText.uppercase(),
            modifier = Modifier.constrainAs(offerTextRef) {
                start.linkTo(parent.start, margin = 20.dp)
                end.linkTo(imageRef.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 20.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colors.onSurface,
            style = offerTitleTextStyle
        )
        // The description reuses the title's start and end anchors, so both texts share one column
        // width.
        Text(
            text = descriptionText,
            modifier = Modifier
                .constrainAs(descriptionRef) {
                    start.linkTo(offerTextRef.start)
                    end.linkTo(offerTextRef.end)
                    top.linkTo(offerTextRef.bottom, margin = 4.dp)
                    width = Dimension.fillToConstraints
                }
                .wrapContentHeight(),
            color = MaterialTheme.colors.couponDescriptionColor,
            style = bodyTextStyle
        )
        // A null offerImage falls back to the bundled coins drawable. The fixed 85 by 80 dp box
        // and ContentScale.Inside shrink larger images to fit but never enlarge smaller ones.
        Image(
            painter = offerImage ?: painterResource(id = R.drawable.ic_coupon_coins),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(parent.top, margin = 4.dp)
                }
                .width(85.dp)
                .height(80.dp),
            contentScale = ContentScale.Inside
        )
        // The button is placed 16dp below the description. The small defaultMinSize lowers the
        // button's minimum size, and the padding after constrainAs insets the button by 16dp on
        // the sides and bottom inside its full-width slot.
        ActionButton(
            text = buttonText,
            icon = null,
            contentPadding = PaddingValues(vertical = 12.dp),
            modifier = Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descriptionRef.bottom, margin = 16.dp)
                }
                .defaultMinSize(1.dp, 1.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            onClick = { onClaimClick() }
        )
    }
}

/**
 * Builds the coupon section from the model and an optional greeting title, holding the countdown
 * and label state that the offer card shows.
 */
@Composable
fun DiscountOfferCoupon(
    userName: String,
    validity: Long,
    obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel,
    showTitle: Boolean = true,
    onClaimClick: () -> Unit
) {
    // All remember calls here have no keys, so their values are computed once per composition
    // instance and do not update if the model or validity later change.
    val coupon = obreDexDiscountOfferCouponModel.coupon
    // The remote-config image name is read once and kept. It takes priority over the coupon's own
    // image below.
    val offerImageFromFb = remember {
        mutableStateOf<String?>(RemoteConfigHelper.getInstance().getSuperDiscountComponentImage())
    }
    // Seeded from the validity parameter, not from the model's validity. This value becomes the
    // countdown duration, and the timer's onFinish writes validity back into it.
    val countdownMillis = remember { mutableStateOf(validity) }
    val timerText = remember { mutableStateOf("") }
    // The headline comes from shortDesc when it is non-empty. Otherwise a percent discount of 20
    // gives "FLAT 20% OFF", and any other discountType with value 20 gives "FLAT ₹ 20 OFF".
    val offerText = remember { mutableStateOf(
        when {
            !TextUtils.isEmpty(coupon.shortDesc) -> coupon.shortDesc
            coupon.discountType == "percent" -> "FLAT " + coupon.discountValue + "% OFF"
            else -> "FLAT ₹ " + coupon.discountValue + " OFF"
        }
    )}
    Surface {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            if (showTitle)
                // The localized greeting is formatted with userName and followed directly by the
                // model title, or by a fixed fallback sentence when the title is null.
                Text(
                    text = stringResource(R.string.super_coupon_title_text, userName) +
                        (obreDexDiscountOfferCouponModel.title ?: "We have a Special offer for you"),
                    modifier = Modifier.padding(bottom = 18.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = headingTextStyle
                )
            // Only the exact string "sale" selects the sale card. Any other uiType, including
            // null, goes to the offer card with the countdown.
            if (obreDexDiscountOfferCouponModel.uiType == "sale") {
                SaleOfferCard(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    oldCost = obreDexDiscountOfferCouponModel.oldCost,
                    cost = obreDexDiscountOfferCouponModel.cost,
                    validity = obreDexDiscountOfferCouponModel.validity,
                    bgColor = obreDexDiscountOfferCouponModel.bottomBgColor,
                    headerText = "",
                    offerText = "",
                    bgImage = obreDexDiscountOfferCouponModel.promotionalBgImage,
                    descriptionText = coupon.longDesc,
                    buttonText = stringResource(R.string.offer_coupon_cta_text),
                    onClaimClick = onClaimClick,
                )
            } else {
                // With the key Unit, this effect runs once while the branch stays in composition.
                // The timer is started with whatever countdownMillis holds at that moment.
                LaunchedEffect(Unit) {
                    CouponCountdownTimer(
                        timerText = timerText,
                        countdownMillis = countdownMillis,
                        validity = validity,
                        duration = getCountdownMillis(countdownMillis)
                    ).start()
                }
                // The image source is chosen in order: the remote-config name resolved through
                // getImageUrl, then the coupon image URL used as given, then null. A null value
                // lets OfferCouponCard fall back to its bundled drawable.
                val imageFromFb = getOfferImageFromFb(offerImageFromFb)
                val offerImage: AsyncImagePainter? = if (!imageFromFb.isNullOrEmpty()) {
                    rememberAsyncImagePainter(getImageUrl(imageFromFb))
                } else if (!obreDexDiscountOfferCouponModel.coupon.image.isNullOrEmpty()) {
                    rememberAsyncImagePainter(obreDexDiscountOfferCouponModel.coupon.image)
                } else {
                    null
                }
                // Reading timerText through getTimerText during composition subscribes this
                // composable to the state, so each timer tick recomposes the card with the new
                // label.
                OfferCouponCard(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    timerText = getTimerText(timerText),
                    offerText = getOfferText(offerText),
                    offerImage = offerImage,
                    descriptionText = coupon.longDesc,
                    buttonText = stringResource(R.string.offer_coupon_cta_text),
                    onClaimClick = onClaimClick,
                )
            }
        }
    }
}

/**
 * Returns the remembered remote-config image name, which may be null when nothing is configured.
 */
fun getOfferImageFromFb(offerImageFromFb: MutableState<String?>): String? {
    return offerImageFromFb.value
}

/**
 * Returns the countdown length in milliseconds, read once as the timer's duration when the timer
 * starts.
 */
fun getCountdownMillis(countdownMillis: MutableState<Long>): Long {
    return countdownMillis.value
}

/**
 * Called by CouponCountdownTimer.onFinish to store validity back into the countdown state.
 */
fun setCountdownMillis(countdownMillis: MutableState<Long>, millis: Long) {
    countdownMillis.value = millis
}

fun getTimerText(timerText: MutableState<String>): String {
    return timerText.value
}

/**
 * Called by CouponCountdownTimer.onTick on each one-second tick. The write triggers recomposition
 * of any composable that reads timerText.
 */
fun setTimerText(timerText: MutableState<String>, text: String) {
    timerText.value = text
}

/**
 * Returns the headline that was computed once when offerText was first remembered.
 */
fun getOfferText(offerText: MutableState<String>): String {
    return offerText.value
}
