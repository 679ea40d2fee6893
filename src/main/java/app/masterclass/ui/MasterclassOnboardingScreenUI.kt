/*
 * Draws a bottom-anchored onboarding overlay: a dimmed full-screen box holding a surface card with
 * an illustration, a title row, a subtitle, a horizontal pager of feature cards, a page indicator
 * and one button. OnboardingScreen takes its pages from getOnboardingFeatures and renders each one
 * with OnboardingFeatureCard. A collector watches the pager's current page and sets isLastPage.
 * That flag decides the button's look (round arrow or wide text) and what a click does (scroll to
 * the next page or call onDismissOnboarding). The screen's own enabled parameter only switches the
 * free badge and the subtitle wording.
 */
package app.masterclass.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassOnboardingFeaturesModel
import app.ui.divider.dividerColorDefault
import colors.dividerColorMuted
import colors.dividerColorSurface
import colors.freeBadgeTextColor
import colors.freeHighlightColor
import colors.pageIndicatorSelectedColor
import colors.pageIndicatorUnselectedColor
import components.LiveIndicator
import components.OnboardingIllustration
import kotlinx.coroutines.launch
import theme.badgeGradientEndColor
import theme.badgeGradientStartColor
import theme.badgeTextStyle
import theme.bodyTextColor
import theme.descriptionTextStyle
import theme.overlayColor
import theme.subtitleTextStyle
import theme.titleTextStyle
import widgets.GradientBadge
import app.pager.PagerIndicator

/**
 * Here enabled is a visual flag passed to the layout, not Button's enabled parameter, so the
 * button stays clickable in both states. Zero content padding leaves the whole 48dp area to the
 * arrow or the text.
 */
@Composable
fun OnboardingButton(modifier: Modifier, enabled: Boolean = false, onClick: () -> Unit) {
    // RoundedCornerShape(50) means 50 percent corners, which turns the 48dp square into a circle.
    // The expanded state uses fixed 8dp corners instead.
    val shape = if (enabled) RoundedCornerShape(8.dp) else RoundedCornerShape(50)
    val padding = PaddingValues(0.dp)
    // When collapsed, both sides are fixed at 48dp. When expanded, only the height is fixed, so
    // the width comes from the caller's constraints. animateContentSize below animates the change
    // between the two widths over 250ms.
    val size = if (enabled) modifier.height(48.dp) else modifier.size(48.dp)
    Button(
        onClick = onClick,
        modifier = size
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
            .animateContentSize(animationSpec = tween(durationMillis = 250, easing = FastOutLinearInEasing)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = MaterialTheme.colors.onSecondary,
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = shape,
        contentPadding = padding,
    ) {
        // The Row fills the button so that the icon or text is centred on both axes.
        Row(
            modifier = Modifier.padding(0.dp).fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Arrow while more pages follow, text on the last page
            AnimatedVisibility(visible = !enabled) {
                Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null)
            }
            // Both AnimatedVisibility blocks sit in the same Row. During a switch, the leaving
            // child stays until its exit animation ends, so icon and text can briefly appear side
            // by side.
            AnimatedVisibility(visible = enabled) {
                Text(text = "Get Started")
            }
        }
    }
}

/**
 * Shows one feature as a rounded, coloured card with centred description text, plus the feature's
 * icon drawn on top. The icon, description and background colour all come from the model. The 16dp
 * horizontal padding insets both the icon and the card from the pager page edges.
 */
@Composable
fun OnboardingFeatureCard(modifier: Modifier, onboardingFeaturesModel: MasterclassOnboardingFeaturesModel) {
    ConstraintLayout(modifier = modifier.padding(horizontal = 16.dp)) {
        val (icon, card) = createRefs()
        Image(
            painter = painterResource(id = onboardingFeaturesModel.featureIconRes),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.top)
                    // The start and end links centre the icon horizontally over the card.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .zIndex(100f),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .constrainAs(card) {
                    // The card starts 20dp below the top of the layout. Where the icon overlaps
                    // it, the icon's zIndex of 100 keeps the icon drawn above the card.
                    top.linkTo(parent.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the card between its start and end links, giving
                    // it the full padded width.
                    width = Dimension.fillToConstraints
                }
                .background(onboardingFeaturesModel.backgroundColor, RoundedCornerShape(14.dp)),
        ) {
            // The larger top padding (24dp against 20dp at the bottom) gives extra room under the
            // area where the icon is drawn.
            Text(
                text = onboardingFeaturesModel.description,
                style = descriptionTextStyle,
                color = MaterialTheme.colors.bodyTextColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 20.dp),
            )
        }
    }
}

/**
 * Builds the whole onboarding overlay. isLastPage is the state shared between the pager and the
 * button. With three features, lastIndex is 2: pages 0 and 1 show the round arrow, and page 2
 * shows the full-width text button that dismisses the overlay.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(modifier: Modifier = Modifier, enabled: Boolean = true, onDismissOnboarding: () -> Unit) {
    val pagerState = rememberPagerState()
    // The list is rebuilt on every composition, because it reads string resources and theme
    // colours that can change.
    val onboardingFeatures = getOnboardingFeatures()
    var isLastPage by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, this effect starts once when the screen enters composition. snapshotFlow
    // emits each new currentPage, so swiping and button scrolling both update isLastPage.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            isLastPage = page == onboardingFeatures.lastIndex
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 0.dp)
            .background(overlayColor.copy(alpha = 0.7f))
            .clickable(enabled = false) {},
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The padding before background leaves margins outside the surface card: 16dp at the
        // sides, 48dp at the top and 22dp at the bottom. The padding after background adds 20dp of
        // space inside the card below the button.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 22.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(14.dp))
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp),
        ) {
            val (spacer, illustration, titleRow, subtitle, pager, indicator, button) = createRefs()

            OnboardingIllustration(
                Modifier
                    .constrainAs(illustration) {
                        // The negative 64dp margin pulls the illustration above the card's top
                        // edge. Its zIndex keeps it drawn over the card, and isLight picks the
                        // light or dark drawable.
                        top.linkTo(parent.top, margin = (-64).dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .zIndex(100f),
                if (MaterialTheme.colors.isLight) {
                    R.drawable.masterclass_onboarding_illustration_light
                } else {
                    R.drawable.masterclass_onboarding_illustration_dark
                },
            )

            // This empty 64dp box starts 48dp above the illustration's bottom. It only serves as
            // an anchor for the title row, whose top therefore sits at illustration bottom − 48 +
            // 64 + 20 = 36dp below the illustration.
            Box(
                modifier = Modifier
                    .constrainAs(spacer) {
                        top.linkTo(illustration.bottom, margin = (-48).dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .height(64.dp)
                    .fillMaxWidth(),
            )

            Row(
                modifier = Modifier.constrainAs(titleRow) {
                    top.linkTo(spacer.bottom, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveIndicator()
                Text(
                    text = stringResource(R.string.masterclass_title_daily_live_classes),
                    style = titleTextStyle,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
                // The badge appears only when enabled is true. In light theme it gets a two-colour
                // gradient; in dark theme it gets a single start colour at 24 percent alpha.
                if (enabled) {
                    GradientBadge(
                        Modifier,
                        stringResource(R.string.free),
                        MaterialTheme.colors.freeBadgeTextColor,
                        badgeTextStyle,
                        if (MaterialTheme.colors.isLight) {
                            listOf(badgeGradientStartColor, badgeGradientEndColor)
                        } else {
                            listOf(badgeGradientStartColor.copy(alpha = 0.24f))
                        },
                        4.dp,
                        2.dp,
                        6.dp,
                    )
                }
            }

            // When enabled, the subtitle opens with "Free " in the highlight colour, followed by
            // the lower-case phrase. Otherwise it is one capitalised sentence in body colour.
            val subtitleText = buildAnnotatedString {
                if (enabled) {
                    withStyle(SpanStyle(color = MaterialTheme.colors.freeHighlightColor)) {
                        append("Free ")
                    }
                    withStyle(SpanStyle(color = MaterialTheme.colors.bodyTextColor)) {
                        append("daily live classes to boost your exam preparation")
                    }
                } else {
                    withStyle(SpanStyle(color = MaterialTheme.colors.bodyTextColor)) {
                        append("Daily live classes to boost your exam preparation")
                    }
                }
            }
            Text(
                text = subtitleText,
                modifier = Modifier.constrainAs(subtitle) {
                    // The 36dp start and end margins, combined with fillToConstraints, narrow the
                    // subtitle so its centred text wraps inside the card.
                    top.linkTo(titleRow.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 36.dp)
                    end.linkTo(parent.end, margin = 36.dp)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Center,
                style = subtitleTextStyle,
            )

            // The pager has one page per feature and shares pagerState with the indicator, the
            // button and the page collector.
            HorizontalPager(
                count = onboardingFeatures.size,
                modifier = Modifier.constrainAs(pager) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(subtitle.bottom, margin = 24.dp)
                    width = Dimension.fillToConstraints
                },
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 0.dp),
            ) { page ->
                OnboardingFeatureCard(
                    modifier = Modifier.fillMaxWidth(),
                    onboardingFeaturesModel = onboardingFeatures[page],
                )
            }

            // currentPage is read straight from pagerState, so the indicator recomposes on every
            // page change without waiting for isLastPage.
            PagerIndicator(
                Modifier.constrainAs(indicator) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(pager.bottom, margin = 12.dp)
                },
                onboardingFeatures.size,
                MaterialTheme.colors.pageIndicatorSelectedColor,
                MaterialTheme.colors.pageIndicatorUnselectedColor,
                pagerState.currentPage,
            )

            OnboardingButton(
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(indicator.bottom, margin = 28.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    // On the last page, the button stretches between its 16dp margins. On earlier
                    // pages, wrapContent keeps it at its 48dp size, centred between the same
                    // links.
                    width = if (isLastPage) Dimension.fillToConstraints else Dimension.wrapContent
                },
                enabled = isLastPage,
                onClick = {
                    // Moves to the next feature, or dismisses once the last one is shown
                    if (pagerState.currentPage != onboardingFeatures.lastIndex && !isLastPage) {
                        // animateScrollToPage is a suspend call, so it runs in the screen's
                        // coroutine scope instead of the click callback.
                        coroutineScope.launch {
                            // This bounds check keeps the target index inside the pager. For
                            // example, from page 1 of 3 it scrolls to page 2.
                            if (pagerState.currentPage + 1 < pagerState.pageCount) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    } else {
                        // Dismissal happens here when either currentPage equals lastIndex or
                        // isLastPage is already true. Checking both still dismisses on the last
                        // page even before the collector has updated the flag.
                        onDismissOnboarding()
                    }
                },
            )
        }
    }
}

/**
 * Returns the three onboarding features in a fixed order, which is also the pager's page order;
 * lastIndex 2 is the page that shows the dismiss button. It is composable because it reads string
 * resources and theme colours, so it can only be called during composition.
 */
@Composable
fun getOnboardingFeatures(): List<MasterclassOnboardingFeaturesModel> {
    val features = listOf(
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_notes_masterclass,
            description = stringResource(R.string.masterclass_onboarding_feature_1_practice_regularly),
            backgroundColor = MaterialTheme.colors.dividerColorSurface,
        ),
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_study,
            description = stringResource(R.string.masterclass_onboarding_feature_2_daily_revision),
            backgroundColor = MaterialTheme.colors.dividerColorMuted,
        ),
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_modules_spot,
            description = stringResource(R.string.masterclass_onboarding_feature_3_clear_doubts),
            backgroundColor = MaterialTheme.colors.dividerColorDefault,
        ),
    )
    return features
}
