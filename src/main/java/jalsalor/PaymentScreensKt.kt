/*
 * Builds the Compose screens for a subscription payment flow: a looping Lottie loader, a loading
 * page and a bottom "Payment Failed" sheet. SubscriptionContent reads the view model's screen
 * state and subscription list on each recomposition to choose which screen to show. It shows the
 * loading page, calls the caller's loaded callback, or shows the failure sheet, and any other
 * state draws nothing. The failure sheet reads the first subscription from the view model, so the
 * list must be non-empty when it is shown. The retry, back-to-home and know-more actions are only
 * passed out through caller-supplied lambdas; none of them changes the view model here.
 */
package jalsalor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.ui.R
import coupon.ui.SubscriptionCard
import rennelio.GoalSubscriptionViewModel
import theme.actionStyle
import theme.bodyStyle
import theme.headingStyle
import app.compose.swatch12
import app.compose.swatch13
import app.compose.swatch18
import app.compose.swatch31
import app.compose.swatch60
import app.compose.swatch61
import app.compose.swatch67
import theme.titleStyle
import app.ui2.isDarkTheme

@Composable
fun LoadingAnimation(modifier: Modifier = Modifier) {
    // The delegated composition is null until the raw resource is parsed, and the animation draws
    // nothing until then; progress then loops with no end.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.super_deeplink_payment_loading)
    )
    val progress by animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever)

    // The fixed 274dp size is appended after the caller's modifier, so a size passed in by the
    // caller is combined with it rather than replaced.
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier.size(274.dp),
        alignment = Alignment.Center
    )
}

@Composable
fun SubscriptionContent(
    viewModel: GoalSubscriptionViewModel,
    onKnowMorePlanClick: (PlansKnowMoreDTO) -> Unit,
    onSubscriptionLoaded: () -> Unit,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit
) {
    // Only DefaultState and AlternateState produce UI; every other state falls into the empty else
    // branch.
    when (viewModel.getScreenState()) {
        GoalSubscriptionViewModel.SelectionState.DefaultState -> {
            // With an empty list, the loader is shown. Once items arrive, onSubscriptionLoaded is
            // called directly during composition, so it can fire again on every recomposition
            // while the state stays Default.
            if (viewModel.getSubscriptions().isEmpty()) {
                LoadingPaymentDetails()
            } else {
                onSubscriptionLoaded()
            }
        }

        GoalSubscriptionViewModel.SelectionState.AlternateState -> {
            // PaymentFailedContent indexes getSubscriptions()[0], so an empty list in this state
            // throws IndexOutOfBoundsException.
            PaymentFailedContent(viewModel,onKnowMorePlanClick,onRetry,onBackToHome)
        }

        else -> {}
    }
}

@Composable
fun LoadingPaymentDetails() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(88.dp))
        LoadingAnimation(Modifier)
        Spacer(modifier = Modifier.height(42.dp))
        Text(
            text = "Loading Payment Details",
            style = titleStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        // These two spacers stack, giving 60dp between the title and the description.
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(modifier = Modifier.height(48.dp))
        // Description Section
        Text(
            text = "Please wait while we fetch your transaction details and process your payment.",
            style = bodyStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )

    }
}

@Composable
fun PaymentFailedContent(
    viewModel: GoalSubscriptionViewModel,
    onKnowMorePlanClick: (PlansKnowMoreDTO) -> Unit,
    onRetry: () -> Unit,
    onBackToHome: () -> Unit
) {

    // A full-screen scrim of swatch18 at 70% alpha lies behind the sheet, which is aligned to the
    // bottom centre.
    Box(
        modifier = Modifier
            .background(swatch18.copy(alpha = 0.7f))
            .fillMaxSize()
    ) {
        // In the light theme the header gradient runs from swatch60 to swatch61. In the dark theme
        // it is one colour, swatch67, fading from fully transparent to 24% alpha.
        val colors = if (!isDarkTheme()) {
            listOf(
                swatch60,
                swatch61,
            )
        } else {
            listOf(
                swatch67.copy(alpha = 0.0f),
                swatch67.copy(alpha = 0.24f),
            )
        }
        val brush = Brush.linearGradient(colors)
        // Padding comes before background, so the 18dp acts as an outer margin and the rounded
        // 14dp background is drawn inside it.
        val containerModifier = Modifier
            .wrapContentHeight()
            .align(Alignment.BottomCenter)
            .padding(18.dp)
            .background(MaterialTheme.colors.background, RoundedCornerShape(14.dp))
        ConstraintLayout(modifier = containerModifier) {
            // The refs are the gradient header, the subscription card box and the text-and-actions
            // column, which are chained top to bottom.
            val (card, box, text) = createRefs()
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(card) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints makes the header span the full width between the
                        // parent's start and end.
                        width = Dimension.fillToConstraints
                    }
                    .background(brush, RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_payment_error),
                    contentDescription = "payment error",
                    modifier = Modifier.size(112.dp, 73.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Payment Failed",
                    style = headingStyle,
                    color = MaterialTheme.colors.onSurface
                )
                // The 68dp bottom gap makes room for the card, which overlaps the header by half
                // its 115dp height (57.5dp). That leaves about 10.5dp of header between the title
                // and the card's top edge.
                Spacer(modifier = Modifier.height(68.dp))

            }

            Box(
                modifier = Modifier
                    .height(115.dp)
                    .constrainAs(box) {
                        // Centre the subscription card vertically on the header's bottom edge
                        top.linkTo(card.bottom)
                        // Linking both top and bottom to the header's bottom centres the 115dp box
                        // on that edge, with 57.5dp above it and 57.5dp below.
                        bottom.linkTo(card.bottom)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
            ) {
                // The card's own onRetry is a no-op here; retrying is done only by the Retry
                // button below.
                SubscriptionCard(
                    subscription = viewModel.getSubscriptions()[0],
                    showTitle = true,
                    showDetails = true,
                    showTimer = false,
                    showEntirePrice = viewModel.isShowEntirePrice(),
                    onKnowMoreClick = {
                        val subscription: GoalSubscription = viewModel.getSubscriptions()[0]
                        val offer = subscription.offers
                        if (offer != null) {
                            // The know-more callback does nothing unless both offers and luckyDeal
                            // are non-null. A missing prize image, contest rules or prize falls
                            // back to an empty string or an empty list, so the DTO is still built.
                            offer.luckyDeal?.let { luckyDeal ->
                                val imageInfo = luckyDeal.imageInfo
                                val prizeImage = imageInfo?.prizeImage
                                val image = prizeImage?.max ?: ""
                               val dataLuckyDeal = PlansKnowMoreDTO(
                                    image = image,
                                    timesLine = luckyDeal.contestRules?:emptyList(),
                                    offer = luckyDeal.prize?:"",
                                    title = viewModel.getSubscriptions()[0].title
                                )
                                onKnowMorePlanClick(dataLuckyDeal)
                            }
                        }
                    },
                    onRetry = {}
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(text) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The column starts 24dp below the card box, which puts it 81.5dp below
                        // the header's bottom edge because of the 57.5dp overhang.
                        top.linkTo(box.bottom, 24.dp)
                    }
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "This Payment for this subscription could not be completed. Please retry the payment.",
                    style = bodyStyle,
                    textAlign = TextAlign.Center,
                    color= MaterialTheme.colors.swatch31
                )
                Spacer(modifier = Modifier.height(40.dp))

                // In the dark theme the button uses swatch12 and in the light theme swatch13; zero
                // elevation keeps it flat on the sheet.
                Button(
                    onClick = {
                        onRetry()
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isDarkTheme()) swatch12 else swatch13
                    ),
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp),
                    modifier = Modifier
                        .padding(0.dp)
                        .fillMaxWidth(),
                ) {
                    Text(
                        text = "Retry",
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // clickable is applied after padding, so the 4dp vertical padding lies outside the
                // touch area of this link.
                Text(
                    text = "Back to home",
                    style = actionStyle,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.secondaryVariant,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onBackToHome() }
                )
                // This trailing spacer keeps 16dp between the link and the bottom of the rounded
                // sheet.
                Spacer(modifier = Modifier.height(16.dp))
            }

        }

    }
}
