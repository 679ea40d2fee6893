/*
 * Renders a coupon promotion in one of two forms, a full-height banner or a compact card, and
 * renderFacultyCouponPromoDialog picks between them with its isTabNew flag. Both forms read the
 * same FacultyCouponData and report user actions through callbacks: closing passes back the whole
 * data object, and claiming passes only its couponCode. The expiry text comes from
 * viewModel.categoryState, which both forms collect, while only the banner calls
 * viewModel.setCategory once when it appears. The banner places renderFacultyCouponSheet for the
 * title and saving. Its joined-count row draws random names from a lazily built subject list.
 */
package app.faculty.coupon

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData
import com.dornerio.tbapp.resource_module.R
import app.components.PrimaryButton
import components.SecondaryButton
import components.StackedImages
import app.ui.util.ImageUtils.ImageLoader.getImageUrl
import app.ui.util.DimensionUtils as NumberFormatter
import kotlinx.coroutines.delay
import app.compose.bodyTextStyle
import theme.captionTextStyle
import theme.claimNowColor
import theme.couponTagTextColor
import theme.highlightTextColor
import theme.secondaryTextColor
import theme.shadowColor
import theme.smallTextStyle
import theme.subtitleTextStyle
import theme.titleTextStyle
import app.modifiers.coloredShadow
import app.ui2.isDarkTheme
import validity.ValidityConverter
import kotlin.random.Random

/**
 * Picks the layout. isTabNew true gives a card that fills the width and takes its height from its
 * content; false gives a banner that fills the available space. onGetComposableHeight is forwarded
 * only on the card path, and the banner never calls it.
 */
@Composable
fun renderFacultyCouponPromoDialog(facultyCouponPlanData: FacultyCouponData,
                                    viewModel: CouponViewModel,
                                    isTabNew: Boolean,
                                    onGetComposableHeight : (Int) -> Unit,
                                    onCloseClick : (FacultyCouponData) -> Unit,
                                    onClaimCouponClick: (String) -> Unit) {
    val modifier = if (isTabNew) {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    } else {
        Modifier
            .fillMaxSize()
    }

    // Both forms are drawn over the theme background colour, whichever one is shown.
    Column(modifier.background(MaterialTheme.colors.background)) {
        if (!isTabNew) {
            //display the Banner
            renderFacultyCouponBanner(facultyCouponPlanData, viewModel, onCloseClick, onClaimCouponClick)
        } else {
            //display the card
            renderFacultyCouponCard(facultyCouponPlanData, viewModel, onGetComposableHeight, onCloseClick, onClaimCouponClick)
        }
    }
}

/**
 * Full-screen banner with a scrollable upper area and a claim area pinned to the bottom that
 * overlays it. The upper area holds the confetti header, faculty photo, message, coupon sheet and
 * joined count. In landscape most sizes, paddings and text styles shrink, and the banner is fixed
 * at 300dp wide.
 */
@Composable
fun renderFacultyCouponBanner(facultyCouponPlanData: FacultyCouponData,
                              viewModel: CouponViewModel,
                              onCloseClick: (FacultyCouponData) -> Unit,
                              onClaimCouponClick: (String) -> Unit){
    // Reading LocalConfiguration means a rotation recomposes this banner with the landscape or
    // portrait values.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Keyed on Unit, so setCategory runs once when the banner enters composition and not on
    // recompositions. It runs again only if the banner leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.setCategory("componentViewed")
    }

    // Landscape narrows the banner to a full-height column 300dp wide; portrait fills both axes.
    val modifier=if(isLandscape){
        Modifier
            .width(300.dp)
            .fillMaxHeight()
    }else
    {
        Modifier
            .fillMaxSize()
    }
    Box(modifier) {
        // Only the upper content scrolls. The claim column further down is a sibling inside the
        // outer Box, so it stays anchored whatever the scroll position.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            ConstraintLayout(Modifier.fillMaxWidth()) {
                // Each ref names one child, and the constraints below link children through these
                // refs. The coupon sheet hangs below confetti, the joined row below the sheet, and
                // content sits above the sheet.
                val (confetti, content, _, _, couponCard, joinedRow, close) = createRefs()
                // Dark and light themes each use their own pair of gradient colours.
                // renderFacultyCouponCard repeats the same pairs, so change both places together.
                val gradientColors = if (isDarkTheme()) {
                    listOf(Color(0xFF2F1135), Color(0xFF1A284A))
                } else {
                    listOf(Color(0x1AA13AB6), Color(0x1A3A59A5))
                }
                // This header's height, 190dp in landscape and 256dp in portrait, decides where
                // the coupon sheet starts, because couponCard is linked to confetti.bottom. Only
                // the bottom corners are rounded.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(if (isLandscape) 190.dp else 256.dp)
                        .background(
                            Brush.verticalGradient(gradientColors),
                            RoundedCornerShape(0.dp, 0.dp, 30.dp, 30.dp)
                        )
                        .constrainAs(confetti) {
                            top.linkTo(parent.top)
                        }
                ) {
                    // The confetti image takes the same height as its container, so it covers the
                    // whole header.
                    Image(
                        painterResource(R.drawable.confetti_little_svg), null,
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .height(if (isLandscape) 190.dp else 256.dp)
                    )
                }

                // counts down before the close button is shown
                var secondsLeft by remember { mutableStateOf(15) }
                // Ticks once per second. Starting at 15, the loop runs 15 delays, so the close
                // icon appears about 15 seconds after first composition. The counter lives in
                // remember, so it starts again at 15 if the banner leaves and re-enters
                // composition.
                LaunchedEffect(Unit) {
                    while (secondsLeft > 0) {
                        delay(1000)
                        secondsLeft--
                    }
                }
                // Both branches bind the same close ref with the same constraints. The countdown
                // text and the icon therefore sit in the same top-end corner and swap in place.
                when(secondsLeft)
                {
                    // The banner can be closed only once the count reaches zero; before that,
                    // nothing in this corner is clickable.
                    0-> IconButton(
                        onClick = {onCloseClick(facultyCouponPlanData) },
                        modifier = Modifier
                            .padding(8.dp)
                            .constrainAs(close) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                            .size(40.dp)
                    ) {
                        Icon(Icons.Default.Close , null)
                    }
                    else-> Text(
                        "Close in $secondsLeft sec",
                        Modifier
                            .padding(8.dp)
                            .constrainAs(close) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            },
                        color = MaterialTheme.colors.onBackground,
                        style = smallTextStyle
                    )
                }

                // Linked to the parent's top and to the sheet's top, so ConstraintLayout places
                // this column between those two edges, over the confetti header.
                Column(
                    Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                        bottom.linkTo(couponCard.top)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val imageUrl = facultyCouponPlanData.facultyImage
                    // Without a facultyImage the painter gets null and shows no picture, and only
                    // the circular white border is drawn.
                    Image(
                        rememberAsyncImagePainter(if (imageUrl != null) getImageUrl(imageUrl) else null),
                        "null",
                        (if (isLandscape) Modifier.size(64.dp) else Modifier.size(100.dp))
                            .clip(CircleShape)
                            .border(1.5.dp, Color.White, CircleShape)
                    )
                    Text(
                        "\ud83d\udc4b\ud83c\udffb Hey, Thank you! for attending my class",
                        (if (isLandscape) Modifier.padding(top = 16.dp) else Modifier.padding(top = 26.dp))
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = if (isLandscape) bodyTextStyle else bodyTextStyle.copy(fontSize = 14.sp)
                    )
                    // Builds two spans: a plain lead-in followed by the coupon title in bold
                    // highlight colour, each smaller in landscape. The span font sizes take
                    // precedence over the 16sp in the Text style below.
                    val couponText = buildAnnotatedString{
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = if (isLandscape) 12.sp else 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("Use my coupon to get ")
                        }
                        withStyle(
                            SpanStyle(
                                color = highlightTextColor,
                                fontSize = if (isLandscape) 14.sp else 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(facultyCouponPlanData.title)
                        }
                    }
                    Text(
                        couponText,
                        (if (isLandscape) Modifier.padding(top = 6.dp) else Modifier.padding(top = 8.dp))
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = subtitleTextStyle.copy(fontSize = 16.sp)
                    )
                }

                // The row appears only when couponCount is present and converts to a non-zero Int.
                // Null or zero hides it entirely, and nothing is then laid out under the sheet.
                val couponCount = facultyCouponPlanData.couponCount
                if (couponCount != null) {
                    val joinedCount = couponCount.toInt()
                    if (joinedCount != 0) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .constrainAs(joinedRow) {
                                    top.linkTo(couponCard.bottom)
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // remember keeps the random picks fixed across recompositions, so the
                            // names do not reshuffle each time the countdown ticks.
                            val subjectNames = remember { getRandomSubjectNames() }
                            StackedImages(12, subjectNames)
                            // formatCount comes from DimensionUtils, which is imported under the
                            // alias NumberFormatter.
                            Text(
                                "${NumberFormatter.formatCount(joinedCount)} already joined ZalteTia",
                                Modifier.padding(start = 4.dp, end = 4.dp),
                                color = MaterialTheme.colors.secondaryTextColor,
                                style = if (isLandscape) smallTextStyle else bodyTextStyle.copy(fontSize = 14.sp)
                            )
                        }
                    }
                }

                // The sheet gets its constraint modifier from here: its top sits 8dp (landscape)
                // or 16dp (portrait) below the confetti header. The content column and the joined
                // row are placed relative to the sheet.
                renderFacultyCouponSheet(
                    Modifier.constrainAs(couponCard) {
                        top.linkTo(confetti.bottom, if (isLandscape) 8.dp else 16.dp)
                    },
                    facultyCouponPlanData
                )
            }
        }

        // This column is aligned to the bottom of the outer Box and drawn after the scroll column,
        // so it paints over any content scrolled beneath it.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            // The expiry row needs expiresOn set on the data and a non-null value in
            // viewModel.categoryState; either being null hides it. collectAsState recomposes this
            // block each time the flow emits, which is how the shown value refreshes.
            if (facultyCouponPlanData.expiresOn != null) {
                val timeLeft = viewModel.categoryState.collectAsState().value
                if (timeLeft != null) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painterResource(R.drawable.ic_clock_white), "claim now", Modifier.size(12.dp), claimNowColor)
                        Text(
                            "Claim Now I Offer Expires in $timeLeft",
                            Modifier.padding(start = 4.dp, end = 4.dp),
                            color = claimNowColor,
                            style = if (isLandscape) captionTextStyle else subtitleTextStyle.copy(fontSize = 16.sp)
                        )
                    }
                }
            }
            // Landscape uses a primary button on a shadowed surface strip, and portrait uses a
            // padded secondary button. Both send only couponCode to onClaimCouponClick.
            if(isLandscape){
                // Padding comes after the shadow and before the background, so the surface begins
                // 12dp below the top of the shadowed area.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .coloredShadow(MaterialTheme.colors.shadowColor, borderRadius = 15.dp, blurRadius = 20.dp)
                        .padding(top = 12.dp)
                        .background(MaterialTheme.colors.surface)
                ) {
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                        text = "Claim Coupon & Join Now",
                        textModifier = Modifier.padding(6.dp),
                        onClick = { onClaimCouponClick(facultyCouponPlanData.couponCode) }
                    )
                }
            }else
            {
                SecondaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    Modifier.padding(12.dp),
                    "Claim Coupon & Join Now",
                    onClick = { onClaimCouponClick(facultyCouponPlanData.couponCode) }
                )
            }
        }
    }
}

/**
 * Compact card showing a photo, a title of up to two lines with plan, price and validity, a join
 * button, a close icon, and a tag with the coupon title and optional expiry text. Unlike the
 * banner, it can be closed at once with no countdown, and it does not call setCategory.
 */
@Composable
fun renderFacultyCouponCard(facultyCouponPlanData: FacultyCouponData,
                            viewModel: CouponViewModel,
                            onGetComposableHeight: (Int) -> Unit,
                            onCloseClick: (FacultyCouponData) -> Unit,
                            onClaimCouponClick: (String) -> Unit) {
    val gradientColors = if (isDarkTheme()) {
        listOf(Color(0xFF2F1135), Color(0xFF1A284A))
    } else {
        listOf(Color(0x1AA13AB6), Color(0x1A3A59A5))
    }

    // onSizeChanged reports the measured height in pixels to the caller on first layout and again
    // whenever the size changes. This lets the host size its container to the card.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Brush.verticalGradient(gradientColors))
            .onSizeChanged { onGetComposableHeight(it.height) }
    ) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(12.dp)
        ) {
            val (_, image, title, couponRow, joinButton, _, close) = createRefs()
            val imageUrl = facultyCouponPlanData.facultyImage
            // The photo is pinned to the top-start corner and is the anchor for the title's start
            // edge.
            Image(
                rememberAsyncImagePainter(if (imageUrl != null) getImageUrl(imageUrl) else null),
                null,
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            )

            // validity as a number and its unit
            val validity = remember {
                val validityValue = facultyCouponPlanData.validity
                if (validityValue != null) {
                    // The validity is converted to Long before it is passed to
                    // ValidityConverter.getValidity, and the result's first and second parts are
                    // shown as a number and a unit. remember has no key, so the value from first
                    // composition is kept even if validity changes later.
                    ValidityConverter.getValidity(validityValue.toLong())
                } else {
                    null
                }
            }
            // Builds "planName @price" and adds "/first second" only when a validity exists. For
            // example, planName Pro, price 499 and a validity giving 3 and Months produce "Pro
            // @499/3 Months"; with no validity the text is "Pro @499".
            Text(
                "${facultyCouponPlanData.planName} @${facultyCouponPlanData.price}${if (validity != null) "/${validity.first} ${validity.second}" else ""}",
                Modifier.constrainAs(title) {
                    // Linking both the start and the end gives the title the space between the
                    // photo and the join button. A long title wraps to two lines and is then cut
                    // with an ellipsis.
                    start.linkTo(image.end, 8.dp)
                    end.linkTo(joinButton.start, 8.dp)
                    top.linkTo(image.top)
                },
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = titleTextStyle
            )

            // The button's end is linked to the close icon's start, so from right to left the
            // order is close icon, join button, title.
            PrimaryButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .constrainAs(joinButton) {
                        end.linkTo(close.start)
                        top.linkTo(title.top)
                    },
                text = "Join Now",
                textModifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                onClick = { onClaimCouponClick(facultyCouponPlanData.couponCode) }
            )

            // Closing takes effect immediately and passes the whole coupon data to onCloseClick.
            IconButton(
                onClick = { onCloseClick(facultyCouponPlanData) },
                modifier = Modifier
                    .size(13.dp)
                    .constrainAs(close) {
                        end.linkTo(parent.end)
                        top.linkTo(title.top)
                    }
            ) {
                Icon(Icons.Default.Close, null)
            }

            // The coupon tag sits under the title, aligned to its start, and uses a fixed gradient
            // that does not follow the theme.
            Row(
                Modifier
                    .background(
                        Brush.linearGradient(listOf(Color(0xFFE03141), Color(0xFFF4707D))),
                        RoundedCornerShape(2.dp)
                    )
                    .constrainAs(couponRow) {
                        start.linkTo(title.start)
                        top.linkTo(title.bottom, 4.dp)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    facultyCouponPlanData.title,
                    Modifier
                        .wrapContentWidth()
                        .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
                    color = couponTagTextColor,
                    style = captionTextStyle
                )
                // Uses the same two conditions as the banner's expiry row. The clock icon and text
                // are added inside the tag after the coupon title, separated by 1dp spacers.
                if (facultyCouponPlanData.expiresOn != null) {
                    val timeLeft = viewModel.categoryState.collectAsState().value
                    if (timeLeft != null) {
                        Spacer(Modifier.width(1.dp))
                        Icon(
                            painterResource(R.drawable.ic_clock_white), null,
                            Modifier
                                .size(11.dp)
                                .padding(),
                            Color.White
                        )
                        Spacer(Modifier.width(1.dp))
                        Text(
                            "Valid for $timeLeft",
                            Modifier
                                .wrapContentWidth()
                                .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
                            color = couponTagTextColor,
                            style = captionTextStyle
                        )
                    }
                }
            }
        }
    }
}


/**
 * Card with the coupon title on the left and the saving on the right. The first parameter, named
 * buttonText, is the Modifier applied to the Card, and the banner uses it to pass in its
 * constraints.
 */
@Composable
fun renderFacultyCouponSheet(
    buttonText: Modifier = Modifier, facultyCouponPlanData: FacultyCouponData
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The saving is mrp minus price; for example, mrp 999 and price 499 give 500, shown through
    // toString with no currency or formatting. remember without keys keeps the first value for as
    // long as this call stays in composition.
    val savingAmount = remember { facultyCouponPlanData.mrp - facultyCouponPlanData.price }

    Card(buttonText, shape = RoundedCornerShape(12.dp), elevation = 4.dp) {
        ConstraintLayout(
            (if (isLandscape) Modifier.padding(8.dp) else Modifier.padding(16.dp))
                .fillMaxWidth()
        ) {
            // The title is pinned to the top-start corner and the saving to the top-end corner,
            // both linked only to the parent.
            val (titleRef, savingRef) = createRefs()
            Text(
                text = facultyCouponPlanData.title,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                style = if (isLandscape) smallTextStyle else bodyTextStyle
            )
            Text(
                text = savingAmount.toString(),
                modifier = Modifier.constrainAs(savingRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                style = if (isLandscape) smallTextStyle else bodyTextStyle
            )
        }
    }
}



// Cache for subject names
private val subjects by lazy { listOf("ZalteTia", "Banking", "Physics", "Chemistry", "Biology") }

/**
 * Returns the same list on every call; the lazy delegate builds it on first access.
 */
private fun getSubjectNames(): List<String> = subjects

// picks three random entries from the cached list
private fun getRandomSubjectNames(): List<String> {
    // Makes three independent draws with Random.nextInt(0, size), whose upper bound is exclusive.
    // With five entries each index is 0 to 4, and the same name can be picked more than once.
    val list = getSubjectNames()
    return listOf(
        list[Random.nextInt(0, getSubjectNames().size)],
        getSubjectNames()[Random.nextInt(0, getSubjectNames().size)],
        getSubjectNames()[Random.nextInt(0, getSubjectNames().size)]
    )
}
