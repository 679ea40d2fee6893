/*
 * Renders a horizontal row of coupon cards and, for each card, its colours, apply/remove actions
 * and an optional expiry countdown. showCouponList hands every Coupon2 to CouponUI and marks as
 * applied each one whose coupon equals couponCode. Each card picks its border and background from
 * three inputs: whether it is applied, whether isCGCoupon is set, and the theme. CG coupons take
 * their colours from comma-separated strings in RemoteConfigHelper. A tap on the card or on its
 * apply/remove label calls onApplyCouponClick with the coupon's code, or onRemoveCoupon if the
 * card is applied. When expiresIn is a valid server date, a coroutine writes an HH:MM:SS string
 * into the card's remembered couponCode state once a second. That state also decides whether the
 * timer chip is shown and where the title's right edge is anchored.
 */
package coupon.ui

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.resource_module.R
import coupon2.Coupon2
import app.compose.ThemeColors
import app.compose.AppTextStyles
import app.ui.util.ImageUtils
import app.ui.util.DimensionUtils
import app.ui2.isDarkTheme
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Both callbacks are passed unchanged to every card. A caller can pass in its own lazyListState to
 * keep or drive the scroll position across recompositions.
 */
@Composable
fun showCouponList(
    list: List<Coupon2>,
    couponCode: String = "",
    lazyListState: LazyListState = rememberLazyListState(),
    onApplyCouponClick: (String) -> Unit,
    onRemoveCoupon: () -> Unit = {}
){
    LazyRow(
        reverseLayout = false,
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ){
        // Items have no explicit key, so each card's remembered state belongs to its position in
        // the row. The countdown effect still restarts whenever the coupon or expiry at that
        // position changes, because both are effect keys.
        items(list) {
            CouponUI(
                coupon = it,
                isApplied = it.coupon == couponCode,
                onApplyCouponClick = onApplyCouponClick,
                onRemoveCoupon = onRemoveCoupon
            )
        }
    }
}

/**
 * Builds a single coupon card. isApplied comes from the caller, and the card only reports taps
 * through the two callbacks; it never changes its own applied state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponUI(
    coupon: Coupon2,
    modifier: Modifier = Modifier,
    isApplied: Boolean = false,
    onApplyCouponClick: (String) -> Unit,
    onRemoveCoupon: () -> Unit
){

    // Holds the formatted countdown text, not a coupon code. null hides the timer chip and anchors
    // the title's end to the apply/remove label instead.
    var couponCode by remember {
        mutableStateOf<String?>(null)
    }

    // Runs on first composition and every time isApplied flips, clearing the timer text. If the
    // countdown loop is still running, it writes the text again on its next tick, so the chip
    // disappears for at most about a second.
    LaunchedEffect(isApplied) {
        couponCode = null
    }

    // If this condition later becomes false, the effect leaves composition and its coroutine is
    // cancelled, which stops the countdown.
    if(coupon.expiresIn != null && DateUtils3.isValidServerDate(coupon.expiresIn)){
        // The keys restart the countdown from a freshly parsed expiry whenever the coupon's code
        // or expiry string changes.
        LaunchedEffect(key1 = Unit, coupon.coupon, coupon.expiresIn) {
            val parsedDate = DateUtils3.parseServerDate(coupon.expiresIn)
            // Takes the first colon-separated field of DimensionUtils.formatDuration for the time
            // left and divides it by 60 using integer division. That result, not a raw second
            // count, is what gets compared with 24 below. A non-numeric first field would make
            // toInt throw inside the effect.
            val secondsRemaining =
                DimensionUtils.formatDuration(
                    parsedDate.time - System.currentTimeMillis()
                ).split(":")[0].toInt() / 60

            // The countdown starts at no more than 24 hours
            var longCountDown = when {
                // 86,400,000 ms is 24 hours, so at or above the threshold every countdown starts
                // from exactly 24:00:00 less the first tick.
                secondsRemaining >= 24 -> 86400000L
                // Otherwise the exact milliseconds left are used. An expiry already in the past
                // falls to 0, which ends the loop on its first pass and shows no timer.
                parsedDate.time - System.currentTimeMillis() > 0 -> parsedDate.time - System.currentTimeMillis()
                else -> 0L
            }


            // The first tick waits one second, so no timer text appears until then.
            delay(1000)

            // This loop exits once the countdown drops below one second. Otherwise it runs until
            // the effect is cancelled by a key change or by leaving composition.
            while (true) {

                // Below one second the timer chip is hidden and the loop ends.
                if (longCountDown >= 1000) {
                    // The loop counts down its own local value rather than rereading the clock,
                    // subtracting a fixed second per pass.
                    longCountDown -= 1000
                } else {
                    // A leftover below one second is dropped, and the chip is hidden by setting
                    // the text back to null.
                    couponCode = null
                    break
                }

                // Splits the remaining time into fields. For example, 3,724,000 ms gives hour 1,
                // minute 62 − 60 = 2 and second 3724 − 3720 = 4.
                val hour = TimeUnit.MILLISECONDS.toHours(longCountDown)
                val minute =
                    TimeUnit.MILLISECONDS.toMinutes(longCountDown) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(longCountDown))
                val second =
                    TimeUnit.MILLISECONDS.toSeconds(longCountDown) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(longCountDown))

                // Zero-pads each field to two digits, so the example above shows "01:02:04". Hours
                // can reach 24 only at the capped start.
                couponCode = String.format("%02d:%02d:%02d", hour, minute, second)

                delay(1000)
            }
        }
    }

    // The remote colour settings are read again on every recomposition of the card.
    val cgCouponColors = RemoteConfigHelper.getInstance().customerGluCouponColors
    // Each background setting is expected to hold two colour strings separated by a comma: the top
    // stop first, then the bottom stop of the vertical gradient.
    val applied2visitedGradientLight = cgCouponColors.backgroundColor.applied.light.split(",")
    val applied2visitedGradientDark = cgCouponColors.backgroundColor.applied.dark.split(",")
    val unapplied2UnvisitedGradientLight = cgCouponColors.backgroundColor.unapplied.light.split(",")
    val unapplied2UnvisitedGradientDark = cgCouponColors.backgroundColor.unapplied.dark.split(",")
    val borderColorAppliedDark = cgCouponColors.borderColor.applied.dark
    val borderColorAppliedLight = cgCouponColors.borderColor.applied.light
    val borderColorUnappliedUnvisitedDark = cgCouponColors.borderColor.unapplied.dark
    val borderColorUnappliedUnvisitedLight = cgCouponColors.borderColor.unapplied.light


    // getOrElse substitutes the literal default string for any missing entry. A setting with a
    // single colour therefore yields that colour on top and the default at the bottom.
    val applied2visitedGradient = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.parseColor(applied2visitedGradientLight.getOrElse(0) { "#00000000" }),
            ThemeColors.parseColor(applied2visitedGradientLight.getOrElse(1) { "#00000000" })
        )
    )
    val applied2visitedGradientThemeDark = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.parseColor(applied2visitedGradientDark.getOrElse(0) { "#00000000" }),
            ThemeColors.parseColor(applied2visitedGradientDark.getOrElse(1) { "#00000000" })
        )
    )
    // Built from the dark-theme setting, and chosen below only for unapplied CG coupons in dark
    // theme.
    val unapplied2unvisitedGradient = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.parseColor(unapplied2UnvisitedGradientDark.getOrElse(0) { "#00000000" }),
            ThemeColors.parseColor(unapplied2UnvisitedGradientDark.getOrElse(1) { "#00000000" })
        )
    )
    val unapplied2unvisitedGradientThemeLight = Brush.verticalGradient(
        colors = listOf(
            ThemeColors.parseColor(unapplied2UnvisitedGradientLight.getOrElse(0) { "#00000000" }),
            ThemeColors.parseColor(unapplied2UnvisitedGradientLight.getOrElse(1) { "#00000000" })
        )
    )

    val borderThemeAppliedDakr = borderColorAppliedDark
    val borderThemeAppliedLight = borderColorAppliedLight
    val borderThemeUnappliedDark = borderColorUnappliedUnvisitedDark
    val borderThemeUnappliedLight = borderColorUnappliedUnvisitedLight
    // Border colour comes from a table of three choices: applied or not, CG coupon or not, dark or
    // light theme. Only CG coupons use the remote colour strings; other coupons use fixed
    // ThemeColors swatches.
    val borderColorApplied = when {
        isApplied -> when{
            coupon.isCGCoupon -> {
                when{
                    isDarkTheme() -> ThemeColors.parseColor(borderThemeAppliedDakr)
                    else -> ThemeColors.parseColor(borderThemeAppliedLight)
                }
            }
            else -> {
                if(isDarkTheme()) ThemeColors.swatch38
                else ThemeColors.swatch37.copy(alpha = 0.24f)
            }
        }
        else -> when{
            coupon.isCGCoupon -> {
                when{
                    isDarkTheme() -> ThemeColors.parseColor(borderThemeUnappliedDark)
                    else -> ThemeColors.parseColor(borderThemeUnappliedLight)
                }
            }
            else -> {
                if(isDarkTheme()) ThemeColors.swatch18
                else ThemeColors.swatch12
            }
        }
    }

    // Background brush follows the same three-way choice as the border. For non-CG coupons both
    // gradient stops are the same colour, which gives a flat fill.
    val topToBottomGradient = when{
        isApplied -> when{
            coupon.isCGCoupon -> {
                when{
                    isDarkTheme() -> applied2visitedGradientThemeDark
                    else -> applied2visitedGradient
                }
            }
            else -> {
                if(isDarkTheme())
                    Brush.verticalGradient(listOf(ThemeColors.swatch38.copy(alpha = 0.5f), ThemeColors.swatch38.copy(alpha = 0.5f)))
                else
                    Brush.verticalGradient(listOf(ThemeColors.swatch37.copy(alpha = 0.24f),ThemeColors.swatch37.copy(alpha = 0.24f)))
            }
        }
        else -> when{
            coupon.isCGCoupon -> {
                when{
                    isDarkTheme() -> unapplied2unvisitedGradient
                    else -> unapplied2unvisitedGradientThemeLight
                }
            }
            else -> {
                if(isDarkTheme())
                    Brush.verticalGradient(listOf(ThemeColors.swatch18, ThemeColors.swatch18))
                else
                    Brush.verticalGradient(listOf(ThemeColors.swatch9, ThemeColors.swatch9))
            }
        }
    }
    // Despite its name, this is the Surface's base colour, drawn beneath the gradient that the
    // ConstraintLayout paints on top.
    val textThemeColor = if (isDarkTheme()) ThemeColors.swatch18 else ThemeColors.swatch9

    // A tap anywhere on the card applies the coupon when it is not applied and removes it when it
    // is.
    Surface(
        onClick = {
            if(isApplied.not()){
                onApplyCouponClick.invoke(coupon.coupon)
            }
            else{
                onRemoveCoupon.invoke()
            }
        },
        modifier = modifier
            .width(260.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        color = textThemeColor,
        border = BorderStroke(1.dp, borderColorApplied),
        elevation = 0.dp
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = topToBottomGradient)
        ){
            // Every reference is created up front. The timer chip and the description are only
            // laid out when their data exists, yet the title and label constraints may still point
            // at them.
            val (appliedBgImage, appliedText, unappliedText, applyScheduleBtn, couponValue, helperDescription) = createRefs()

            // Both branches use ImageUtils.getImageUrl(coupon.img). CG coupons show a drawable
            // that matches the applied state while loading or on failure. Other coupons use the
            // offer-tag drawable in both cases.
            val couponImagePainter = if (coupon.isCGCoupon) {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(ImageUtils.getImageUrl(coupon.img)).apply {
                        placeholder(if (isApplied) R.drawable.cg_coupon_svg_applied else R.drawable.cg_coupon_svg_unapplied)
                        error(if (isApplied) R.drawable.cg_coupon_svg_applied else R.drawable.cg_coupon_svg_unapplied)
                    }.build()
                )
            } else {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(ImageUtils.getImageUrl(coupon.img)).apply {
                        placeholder(R.drawable.ic_offer_tag_circular_white)
                        error(R.drawable.ic_offer_tag_circular_white)
                    }.build()
                )
            }

            // Linking top and bottom with equal 13 dp margins centres the 30 dp icon vertically
            // within the card's height.
            val modifierAppliedImage = Modifier.size(30.dp).constrainAs(appliedBgImage) {
                start.linkTo(parent.start, margin = 13.dp)
                top.linkTo(parent.top, margin = 13.dp)
                bottom.linkTo(parent.bottom, margin = 13.dp)
            }
            Image(
                painter = couponImagePainter,
                contentDescription = null,
                modifier = modifierAppliedImage,
                alignment = Alignment.Center
            )

            // fillToConstraints makes the title fill the space between the icon and whichever
            // element its end is linked to below.
            Text(
                text = coupon.title,
                modifier = Modifier.fillMaxWidth().constrainAs(appliedText) {
                    start.linkTo(appliedBgImage.end, margin = 7.dp)
                    top.linkTo(parent.top, margin = 11.dp)
                    // While the timer chip is visible, the title stops before the chip in the
                    // top-right corner. Otherwise it stops before the apply/remove label.
                    if (couponCode != null) {
                        end.linkTo(applyScheduleBtn.start, margin = 4.dp)
                    } else {
                        end.linkTo(couponValue.start, margin = 4.dp)
                    }
                    width = Dimension.fillToConstraints
                },
                color = if (coupon.isCGCoupon && isApplied) ThemeColors.swatch9 else MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = AppTextStyles.subtitle
            )

            // This is a second tap target that repeats the Surface's apply/remove choice for the
            // label itself.
            Text(
                text = stringResource(if (isApplied) R.string.remove else R.string.apply),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        if(isApplied.not()){
                            onApplyCouponClick.invoke(coupon.coupon)
                        }
                        else{
                            onRemoveCoupon.invoke()
                        }
                    }
                    .constrainAs(couponValue){
                        end.linkTo(parent.end, margin = 12.dp)
                        // When there is a description, the label's bottom lines up with the
                        // description's bottom. Otherwise it sits 11 dp above the card's bottom
                        // edge.
                        if (!TextUtils.isEmpty(coupon.desc)) {
                            bottom.linkTo(helperDescription.bottom)
                        } else {
                            bottom.linkTo(parent.bottom, margin = 11.dp)
                        }
                        height = Dimension.fillToConstraints
                    },
                color = if (coupon.isCGCoupon && isApplied) ThemeColors.swatch9 else MaterialTheme.colors.secondaryVariant,
                textAlign = TextAlign.Center,
                style = AppTextStyles.subtitle
            )

            // Copying the delegated state into a local val lets the null check smart-cast it for
            // the Text below.
            val timerText = couponCode
            if(timerText != null){
                // The chip sits in the card's top-end corner. Its clip rounds the top-end and
                // bottom-start corners by 8 dp, so the top-end corner matches the card's 8 dp
                // corner radius.
                Row(
                    modifier = Modifier
                        .constrainAs(applyScheduleBtn) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .wrapContentSize()
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp))
                        .background(ThemeColors.timerBackground),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_clock_new_white_13dp),
                        contentDescription = "offer icon",
                        modifier = Modifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
                        tint = ThemeColors.swatch9
                    )
                    Text(
                        text = timerText,
                        modifier = Modifier.padding(start = 5.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                        color = ThemeColors.swatch9,
                        style = AppTextStyles.caption
                    )
                }
            }

            // TextUtils.isEmpty treats both null and an empty description as absent, so no
            // description row is laid out in either case.
            if (!TextUtils.isEmpty(coupon.desc)) {
                Text(
                    text = coupon.desc,
                    modifier = Modifier.constrainAs(helperDescription) {
                        // The description sits under the title, shares its start edge, and
                        // stretches to the label's start. Its bottom margin of 11 dp sets the
                        // card's lower padding.
                        top.linkTo(appliedText.bottom, margin = 2.dp)
                        start.linkTo(appliedText.start)
                        end.linkTo(couponValue.start, margin = 4.dp)
                        bottom.linkTo(parent.bottom, margin = 11.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = if (isDarkTheme()) {
                        MaterialTheme.colors.onSurface
                    } else if (coupon.isCGCoupon) {
                        if (isApplied) ThemeColors.swatch9 else MaterialTheme.colors.onSurface
                    } else {
                        ThemeColors.descriptionTextColor(MaterialTheme.colors)
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.caption
                )
            }

        }
        // This Spacer is a second child of the Surface, placed after the ConstraintLayout rather
        // than inside it.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
