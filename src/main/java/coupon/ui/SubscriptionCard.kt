/*
 * Renders a selectable subscription-plan card in Jetpack Compose, showing a title, price-drop
 * caption, price column, optional recommended tag and, while a lucky-deal offer is active, a prize
 * banner with a live countdown. subscriptionCard reads its values from a GoalSubscription and
 * reports taps through its onclick and onOfferKnowMoreClick callbacks. prizeBanner starts its
 * countdown through startCountdown, which writes the running timer into the file-level offerTimer.
 * prizeBanner reads that field right after the call so it can cancel its own timer on disposal.
 * Each timer tick pushes a formatted string back into the banner's state, which redraws the timer
 * text.
 */
package coupon.ui

import android.os.CountDownTimer
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.libs.DateHelper
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.resource_module.R
import components.PlanTag
import goalplans.PlanPriceHelper
import utils.StringUtils.resolveImageUrl
import theme.captionTextStyle
import theme.oldPriceColor
import theme.oldPriceTextStyle
import theme.priceDropDarkColor
import theme.priceDropLightColor
import theme.priceSuffixColor
import theme.priceTextStyle
import theme.timerTextColor
import theme.titleTextStyle
import theme.totalPriceColor
import theme.totalPriceTextStyle
import app.ui2.isDarkTheme
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A card for a subscription plan
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun subscriptionCard(
    goalSubscription: GoalSubscription,
    isSelected: Boolean,
    isPriceHidden: Boolean,
    isFreeDisplay: Boolean,
    isDarkBorder: Boolean = false,
    onOfferKnowMoreClick: (data: PlansKnowMoreDTO) -> Unit,
    onclick: (subscriptionId: String) -> Unit
) {
    // Chooses between the two price-drop captions below: one names only the price drop, the other
    // adds the coupon's extra discount.
    val isCouponApplied = goalSubscription.couponApplied
    // Animates the border between the theme's secondary colour and transparent whenever isSelected
    // flips, instead of switching it instantly.
    val borderColor by animateColorAsState(
        if (isSelected) {
            MaterialTheme.colors.secondary
        } else Color.Transparent
    )
    // Animates the selected background in the same way: a 10% alpha tint of secondaryVariant when
    // selected, the plain surface colour otherwise.
    val backgroundColor by animateColorAsState(
        if (isSelected) {
            MaterialTheme.colors.secondaryVariant.copy(alpha = 0.1f)
        } else MaterialTheme.colors.surface
    )
    // The 12dp top padding applies only to recommended plans. It reserves room for the PlanTag,
    // which is centred on the card's top edge, so half of it would otherwise be cut off above the
    // layout.
    var modifier = Modifier.padding(top = if (goalSubscription.isRecommended) 12.dp else 0.dp)

    // The layout holds two references: the card, and the tag that is placed on top of it when the
    // plan is recommended.
    ConstraintLayout(modifier = modifier) {
        val (tagRef, cardRef) = createRefs()

        // The border is 2dp wide when selected and 0dp otherwise. The whole surface is the click
        // target and reports the subscription id.
        Surface(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(cardRef) {}
                .defaultMinSize(minHeight = 76.dp),
            onClick = { onclick(goalSubscription.id) },
            border = if (isSelected) BorderStroke(2.dp, borderColor) else BorderStroke(
                0.dp,
                borderColor
            ),
            shape = RoundedCornerShape(12.dp)
        ) {
            // This time is remembered once per card, so the lucky-deal check below compares
            // against the moment the card first composed, not the time of each recomposition.
            val currentTime = remember { Date() }
            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title column takes 0.75 of the row's weight. The unweighted price column
                    // is measured first and keeps its natural width.
                    Column(modifier = Modifier.weight(0.75f)) {
                        Text(
                            text = goalSubscription.title,
                            color = MaterialTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleTextStyle
                        )
                        // The caption appears only when the old cost is strictly higher than the
                        // current cost. "%,d" groups digits with the default locale's separator,
                        // so for example 12500 becomes "12,500" in an English locale.
                        if (goalSubscription.oldCost > goalSubscription.cost) {
                            val priceDropText = if (isCouponApplied) {
                                val priceDrop = String.format("%,d", goalSubscription.priceDrop)
                                val extraDiscount = String.format("%,d", goalSubscription.discountedMoney)
                                "Price drop \u20b9$priceDrop + Extra discount \u20b9$extraDiscount"
                            } else {
                                val priceDrop = String.format("%,d", goalSubscription.priceDrop)
                                "Price drop \u20b9$priceDrop"
                            }
                            Text(
                                text = priceDropText,
                                modifier = Modifier.padding(vertical = 2.dp),
                                color = if (isDarkTheme()) priceDropDarkColor else priceDropLightColor,
                                style = captionTextStyle
                            )
                        }
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // isDarkBorder picks between two price layouts. One shows a struck-through
                        // old price plus the full cost. The other shows a per-period price with an
                        // optional "Total" line.
                        if (isDarkBorder) {
                            if (goalSubscription.oldCost > goalSubscription.cost) {
                                Text(
                                    text = "\u20b9" + String.format("%,d", goalSubscription.oldCost),
                                    color = MaterialTheme.colors.oldPriceColor,
                                    textAlign = TextAlign.End,
                                    style = oldPriceTextStyle.copy(textDecoration = TextDecoration.LineThrough)
                                )
                            }
                            // Shows the full plan cost, not a per-period amount, in the
                            // isDarkBorder layout.
                            Text(
                                text = "\u20b9" + String.format("%,d", goalSubscription.cost),
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.End,
                                style = priceTextStyle
                            )
                        } else {
                            // first: price per period, second: the period suffix
                            val pricePerPeriod = PlanPriceHelper.getPricePerPeriod(goalSubscription)
                            // A trailing slash is added only to positive amounts, so the period
                            // suffix reads as "per period". For example, a first value of 500
                            // becomes "500/", while 0 stays "0".
                            val price = if (pricePerPeriod.first > 0) {
                                "${pricePerPeriod.first}/"
                            } else pricePerPeriod.first.toString()
                            // Two spans are built: the bold 20sp amount, then the smaller 12sp
                            // suffix. The suffix is skipped when the free display is on.
                            val priceText = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colors.onSurface,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    append("\u20b9$price")
                                }
                                if (!isFreeDisplay) {
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colors.priceSuffixColor,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    ) {
                                        append(pricePerPeriod.second)
                                    }
                                }
                            }
                            Text(text = priceText)
                            // With free display, both the suffix and the "Total" line are hidden,
                            // leaving only the large amount.
                            if (!isFreeDisplay) {
                                Spacer(modifier = Modifier.height(7.dp))
                                Text(
                                    text = "Total \u20b9" + String.format("%,d", goalSubscription.cost),
                                    color = totalPriceColor,
                                    textAlign = TextAlign.End,
                                    style = totalPriceTextStyle
                                )
                            }
                        }
                    }
                }
                // Comparing with true lets a missing offers or luckyDeal count as inactive, so no
                // banner is shown.
                if (goalSubscription.offers?.luckyDeal?.isOfferActive(currentTime) == true) {
                    // The banner gets the resolved min prize image. The "Know More" data gets the
                    // max image as it is, the contest rules (an empty list if missing) and the
                    // prize name, with "" in place of missing strings.
                    goalSubscription.offers?.luckyDeal?.let { luckyDeal ->
                        prizeBanner(
                            offerEndTime = luckyDeal.endTime!!,
                            prizeName = luckyDeal.prize ?: "",
                            prizeImage = luckyDeal.imageInfo?.prizeImage?.min?.let { resolveImageUrl(it) },
                            planName = goalSubscription.title,
                            onOfferKnowMoreClick = {
                                onOfferKnowMoreClick(
                                    PlansKnowMoreDTO(
                                        luckyDeal.imageInfo?.prizeImage?.max ?: "",
                                        luckyDeal.contestRules ?: emptyList(),
                                        luckyDeal.prize ?: "",
                                        goalSubscription.title
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }

        // The tag text is the uppercase "free" string when free display is on, and the recommended
        // text otherwise.
        if (goalSubscription.isRecommended) {
            // tag sits centred on the card's top edge, near its end
            PlanTag(
                Modifier
                    .constrainAs(tagRef) {
                        // Linking both the top and the bottom of the tag to the card's top edge
                        // centres the tag vertically on that edge.
                        top.linkTo(cardRef.top)
                        bottom.linkTo(cardRef.top)
                        // The tag's end sits 24dp in from the card's end, and its own 5dp end
                        // padding adds to that.
                        end.linkTo(cardRef.end, 24.dp)
                    }
                    .padding(end = 5.dp),
                stringResource(
                    if (isFreeDisplay) R.string.free_uppercase else R.string.recommended_text
                )
            )
        }
    }
}

/**
 * Shared by every prize banner in the process. startCountdown overwrites it on each call, and
 * prizeBanner copies it out right after starting a countdown.
 */
private var offerTimer: CountDownTimer? = null

@Composable
fun prizeBanner(
    modifier: Modifier = Modifier,
    offerEndTime: String,
    prizeName: String,
    prizeImage: String?,
    planName: String,
    onOfferKnowMoreClick: () -> Unit
) {
    // remember has no keys here, so the end time is parsed once per banner instance. A later
    // change to offerEndTime in the same slot does not trigger a new parse.
    val endTime = remember { DateHelper.parseDate(offerEndTime) }
    // The countdown start time is fixed at first composition. The remaining time is measured from
    // this moment, not from when the effect runs.
    val offerCur: Date = remember { Date() }
    // Starts empty, so "Know More" shows with no timer until the first tick writes a string.
    var offerTimerText by remember { mutableStateOf("") }

    // Keyed on the remembered endTime, so the countdown starts once when the banner enters
    // composition and is cancelled when it leaves.
    DisposableEffect(endTime) {
        startCountdown(endTime, offerCur) { str ->
            offerTimerText = str
        }
        // Copies the timer into a local right after startCountdown sets it. onDispose then cancels
        // the timer this banner started, even if another banner has since replaced offerTimer.
        val timer = offerTimer
        onDispose { timer?.cancel() }
    }

    // The image sits at the start, the text column fills the rest, and a background box is
    // stretched behind the text.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (contentRef, imageRef, backgroundRef) = createRefs()

        // background starts slightly above the text so the image can stick out over it
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.secondary)
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(backgroundRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // The -4dp margin lifts the background's top 4dp above the content.
                    // fillToConstraints then stretches its height from there down to the parent
                    // bottom.
                    top.linkTo(contentRef.top, (-4).dp)
                    height = Dimension.fillToConstraints
                }
        )
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    // With an image, the text starts after it. Without one, the text starts at the
                    // parent's start edge.
                    if (!prizeImage.isNullOrEmpty()) {
                        start.linkTo(imageRef.end)
                    } else {
                        start.linkTo(parent.start)
                    }
                    // fillToConstraints makes the column as wide as the space between its start
                    // anchor and the parent end.
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = prizeName,
                modifier = Modifier.padding(start = 10.dp, end = 20.dp),
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = captionTextStyle
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Joins an underlined "Know More" with the timer text. The timer text begins with a
            // space from startCountdown, which keeps the two apart. The clip comes before
            // clickable, so the touch feedback has rounded 4dp corners.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append("Know More")
                    }
                    withStyle(SpanStyle(color = timerTextColor)) {
                        append(offerTimerText)
                    }
                },
                modifier = Modifier
                    .padding(start = 10.dp, end = 20.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onOfferKnowMoreClick() },
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = captionTextStyle
            )
        }
        // The 52dp image is anchored 20dp from the start and 4dp above the bottom, so it can rise
        // above the background box, which starts only 4dp above the text.
        Image(
            painter = rememberAsyncImagePainter(prizeImage ?: resolveImageUrl("")),
            contentDescription = "prize image",
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start, 20.dp)
                    bottom.linkTo(parent.bottom, 4.dp)
                }
                .size(52.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Counts from curTime to endTime in one-second ticks, passing each formatted remaining time to
 * update.
 */
fun startCountdown(endTime: Date, curTime: Date, update: (String) -> Unit) {
    // The remaining time in milliseconds. For example, an end time 2 hours after curTime gives
    // 7,200,000.
    val millis = endTime.time - curTime.time
    offerTimer = null
    // The new timer is stored in offerTimer before .start(), so a caller can read the field as
    // soon as this function returns.
    offerTimer = object : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // under three days left: hh:mm:ss countdown, otherwise the number of days
            if (millis < 259200000) {
                // Each unit is what is left after removing the larger ones. For 3,725,000 ms,
                // hours = 1, minutes = 62 - 60 = 2 and seconds = 3725 - 3720 = 5, giving "Ends in
                // 01:02:05". Hours are not capped at 24, so values up to 71 can appear.
                update(
                    " " + String.format(
                        "Ends in %02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(
                                        millisUntilFinished
                                    )
                                ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                    )
                )
            } else {
                // toDays truncates, so 400,000,000 ms (about 4.6 days) shows 4. "%2d" pads single
                // digits to width two.
                update(
                    " " + String.format(
                        "Offer ends in %2d Days, Hurry Up!",
                        TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                    )
                )
            }
        }


        // When the countdown reaches zero, the tick text is replaced with "Offer Ended".
        override fun onFinish() {
            update("Offer Ended")
        }
    }.start()
}
