/*
 * Renders a tappable upgrade card with Jetpack Compose and hosts it inside a ComposeView.
 * showUpgradeInView sets the view's content, observes the coupon LiveData from CouponViewModel,
 * and requests a coupon for the goal once when that content is first composed. Each new coupon
 * value recomposes UpgradeToZalteTia, which uses ConstraintLayout to place a logo tile, a one-line
 * title, an optional offer chip and an arrow. When a coupon is present, the card also calls
 * showBottomCurtainDialog, and a tap anywhere on the card passes the goal id to onClick.
 */
package app.languageselect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import coupon.apply.CouponViewModel
import app.compose.ThemeWrapper
import app.compose.arrowIconColor
import theme.captionTextStyle
import app.compose.cardBackgroundLight
import app.compose.darkOverlay
import app.compose.iconBackground
import app.compose.iconBackgroundDark
import app.compose.iconShadow
import app.compose.offerBackgroundLight
import app.compose.offerContentDark
import app.compose.offerContentLight
import theme.subtitleTextStyle
import app.modifiers.coloredShadow
import app.ui2.CircleIcon
import app.ui2.isDarkTheme

/**
 * The opt-in is required because the clickable Surface overload that takes onClick is marked
 * experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpgradeToZalteTia(
    coupon: Coupon? = null,
    goalId: String,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit
) {
    // The whole card is a single click target, and it hands goalId to the callback unchanged.
    Surface(
        onClick = {
            onClick.invoke(goalId)
        }
    ) {
        // In dark theme the card gets the dark overlay at 24% alpha. In light theme it uses the
        // plain light card colour.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    if (isDarkTheme()) darkOverlay.copy(alpha = 0.24f) else cardBackgroundLight
                )
        ) {
            // All five references are created on every composition. The offer reference is only
            // constrained when a coupon exists.
            val (logo, title, offer, watermark, arrow) = createRefs()
            // Faded brand mark behind the card's right edge
            Image(
                painter = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_super_icon_small),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(watermark) {
                        // The negative margins push the watermark 18dp past the end edge and 10dp
                        // above the top, so only part of the mark overlaps the card.
                        end.linkTo(parent.end, (-18).dp)
                        top.linkTo(parent.top, (-10).dp)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .alpha(if (isDarkTheme()) 0.3f else 0.1f)
                    .size(100.dp)
            )
            // coloredShadow comes before clip in the modifier chain, so the rounded clip does not
            // trim the shadow. The background comes after clip, so it fills only the rounded 40dp
            // tile.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .coloredShadow(
                        MaterialTheme.colors.iconShadow,
                        if (isDarkTheme()) 0.4f else 0.1f,
                        8.dp,
                        if (isDarkTheme()) 6.dp else 8.dp,
                        4.dp,
                        0.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isDarkTheme()) iconBackgroundDark else MaterialTheme.colors.iconBackground
                    )
                    .constrainAs(logo) {
                        // The logo is linked 16dp from the top and 16dp from the bottom, which
                        // keeps the card at least 72dp tall (40 + 16 + 16) and centres the tile
                        // vertically.
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
            ) {
                Image(
                    painter = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_super_icon_small),
                    contentDescription = "pass logo",
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.Center)
                )
            }
            Text(text = "Upgrade To ZalteTia"
                , modifier = Modifier.constrainAs(title) {
                    start.linkTo(logo.end, 12.dp)
                    top.linkTo(parent.top, 12.dp)
                    end.linkTo(arrow.start, 16.dp)
                    // Without a coupon, the title is bounded at the bottom by the parent. With a
                    // coupon, the offer row links to the title's bottom and to the parent's bottom
                    // instead, which stacks the two.
                    if (coupon == null) {
                        bottom.linkTo(parent.bottom, 16.dp)
                    }
                    // The width fills the space between 12dp after the logo and 16dp before the
                    // arrow. Longer text is cut to one line with an ellipsis.
                    width = Dimension.fillToConstraints
                },
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subtitleTextStyle.copy(fontSize = 16.sp)
            )
            if (coupon != null) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(
                            if (isDarkTheme()) darkOverlay.copy(alpha = 0.24f) else offerBackgroundLight,
                            RoundedCornerShape(2.dp)
                        )
                        .constrainAs(offer) {
                            // The chip shares the title's start edge, so both line up with the
                            // text column.
                            start.linkTo(title.start)
                            top.linkTo(title.bottom, 8.dp)
                            bottom.linkTo(parent.bottom, 12.dp)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_navi_offer_svg),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp),
                        tint = if (isDarkTheme()) offerContentDark else offerContentLight
                    )
                    Text(
                        text = coupon.shortDesc.toString(),
                        modifier = Modifier
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                        color = if (isDarkTheme()) offerContentDark else offerContentLight,
                        style = captionTextStyle
                    )
                }
                // The Unit key runs this effect when the coupon branch enters composition, not on
                // every recomposition. If the coupon becomes null and then non-null again, the
                // branch leaves and re-enters, so the dialog callback fires again.
                LaunchedEffect(Unit) {
                    showBottomCurtainDialog.invoke()
                }
            }
            CircleIcon(
                Modifier.constrainAs(arrow) {
                    // The arrow sits 20dp from the end and is centred on the logo's vertical span
                    // rather than on the title.
                    end.linkTo(parent.end, 20.dp)
                    top.linkTo(logo.top)
                    bottom.linkTo(logo.bottom)
                },
                com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_right_blue,
                MaterialTheme.colors.surface,
                arrowIconColor
            )


        }

    }

}

/**
 * Replaces the content of the given ComposeView with the themed card. The data flow is coupon
 * LiveData, then observed state, then the card parameters, with callbacks passed straight through.
 */
fun showUpgradeInView(
    composeView: ComposeView,
    goalId: String,
    couponViewModel: CouponViewModel,
    showBottomCurtainDialog: () -> Unit,
    onClick: (String) -> Unit
) {
    composeView.setContent {
        ThemeWrapper {
            // observeAsState without an initial value yields null until the LiveData emits, so the
            // first frames show the card without an offer chip.
            val data = couponViewModel.getCouponLiveData().observeAsState().value
            // Fetching starts once, when this content is composed, and does not repeat on
            // recompositions caused by new coupon values.
            LaunchedEffect(key1 = Unit, block = {
                couponViewModel.fetchCoupon(goalId)
            })
            UpgradeToZalteTia(

                coupon = data,
                goalId = goalId,
                showBottomCurtainDialog = showBottomCurtainDialog,
                onClick = onClick
            )
        }

    }

}
