/*
 * Builds a goal's practice page in Compose: a scrolling list with an optional themed banner, a
 * pinned tag tab row and a tag-wise pager, with a pricing card laid over the bottom of the screen
 * for request-type goals. The tab row and the pager share one remembered selected index, so a tab
 * tap moves the pager's starting page and a pager swipe moves the highlighted tab. The urgency
 * strip state, the stored coupon for the goal and its remaining time are read once, on first
 * composition, and decide which pricing card is drawn. Buy taps go back to the view model through
 * its live data and its join handler.
 */
package goalpage

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.zaltetia.allcourses.TabRow
import app.zaltetia.allcourses.trackClick
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import theme.shadowColor
import goaldata.GoalCourseFilter
import goal.GoalPageHeader
import practicemodel.GoalPracticeListPageModel
import practiceviewmodel.GoalPracticeViewModel
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import practice.tagwise.PracticeTagWisePager
import practice.tagwise.trackEntityExplored
import app.modifiers.coloredShadow
import coupons.CouponTimeHelper

/**
 * Draws the page from an already-loaded page model; isLocked hides the banner and is passed to the
 * pager as its scroll-disabled flag, and selectedFilterKey picks which tag tab starts selected.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GoalPageContent(
    viewModel: GoalPracticeViewModel,
    pageModel: GoalPracticeListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    selectedFilterKey: String,
    isLocked: Boolean
) {
    // Wrapped in remember, so the strip state is read from the helper only once per entry into
    // composition and later recompositions keep that value.
    val stripItems = remember { mutableStateOf(ComponentStateHelper.getComponentState("goalPageUrgencyStrip")) }
    val couponState = remember { mutableStateOf(CouponStore.getCoupon(goalId)) }
    // Remaining time is derived from the coupon read one line above, so these two must stay in
    // this order.
    val priceState = remember { mutableStateOf(CouponTimeHelper.getRemainingTime(couponState.value)) }
    val context = LocalContext.current
    val goalFilter = pageModel.courseFilter
    // One header object is built here and reused by the pager and by both buy handlers, which read
    // its goal name for tracking.
    val goalPageHeader = GoalPageHeader(goalId, goalTitle, goalFilter)
    val tagList = pageModel.tagStatsList
    // Falls back to the first tab when the key matches no tag or the list is null: ids a, b, c
    // with key b give 1, while key z gives -1 and so 0.
    val initialTagIndex = remember {
        val matchIndex = tagList?.indexOfFirst { it.id == selectedFilterKey } ?: -1
        if (matchIndex == -1) 0 else matchIndex
    }
    val selectedIndex = remember { mutableStateOf(initialTagIndex) }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Box stacks children, so this list sits under the pricing card that is later aligned
        // to the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            contentPadding = PaddingValues(
                bottom = 120.dp
            )
        ) {
            item {
                // The banner item is still emitted when locked, but it stays empty.
                if (!isLocked) {
                    val bannerPadding = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                    val materialColors = MaterialTheme.colors
                    val switchColor = materialColors.shadowColor()
                    // Adds a shadow in the theme's shadow colour around the padded, full-width
                    // banner.
                    val switchModifier = bannerPadding.coloredShadow(
                        switchColor,
                        0.12f,
                        3.dp,
                        8.dp,
                        4.dp,
                        0.dp
                    )
                    val materialColors2 = MaterialTheme.colors
                    // Picks the light or dark banner URL from the current theme, so switching
                    // theme recomposes with the other image.
                    val noteUrl = if (materialColors2.isLight) {
                        pageModel.lightThemeImage
                    } else {
                        pageModel.darkThemeImage
                    }
                    val urlString = noteUrl.addHttpScheme()
                    val builder = ImageRequest.Builder(LocalContext.current).data(urlString)
                    // Asks the loader for the image at its original size instead of the layout
                    // size, and FillWidth then scales it to the banner width.
                    builder.size(Size.ORIGINAL)
                    val paint = rememberAsyncImagePainter(builder.build())
                    Image(
                        painter = paint,
                        contentDescription = "",
                        modifier = switchModifier,
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            val currentTagList = tagList
            // With a null or empty tag list the page shows neither tabs nor pager, only the banner
            // and any pricing card.
            if (currentTagList != null && currentTagList.isNotEmpty()) {
                // A sticky header keeps the tab row pinned at the top while the pager below it
                // scrolls away.
                stickyHeader {
                    TabRow(
                        tabDataKeys = currentTagList,
                        selectedTabIndex = selectedIndex.value
                    ) { index ->
                        val prevIndex = selectedIndex.value
                        // Only a tab change is tracked; tapping the tab that is already selected
                        // logs nothing but still writes the same index back.
                        if (index != prevIndex) {
                            trackClick(
                                clickText = currentTagList[index].title,
                                goalId = goalId,
                                goalName = goalTitle,
                                isFirst = false,
                                context = context,
                                screen = "ZalteTia All Courses"
                            )
                        }
                        selectedIndex.value = index
                    }
                }

                item {
                    // The pager starts on the shared selected index, and its page-change callback
                    // writes that index back and tells the view model which tag model is now
                    // shown.
                    PracticeTagWisePager(
                        viewModel = viewModel,
                        parentFragmentManager = parentFragmentManager,
                        goalData = goalPageHeader,
                        tabDataKeys = currentTagList,
                        initialPage = selectedIndex.value,
                        isScrollDisabled = isLocked,
                        onPageChange = { model, index ->
                            selectedIndex.value = index
                            viewModel.onTagSelected(model)
                        }
                    )
                }

            }

        }

        // Only request-type filters get a bottom pricing card; every other filter, null included,
        // draws nothing here.
        when (goalFilter) {
            is GoalCourseFilter.Request -> {
                // If the goal details carry no pricing, no card is shown even for a request
                // filter.
                val bottomSection = pageModel.courseFilter?.goalDetails?.pricing
                if (bottomSection != null) {
                    val stripState = stripItems.value
                    // The coupon strip is shown only when the urgency strip is visible and a coupon code exists
                    if (stripState != null && stripState.isVisible && couponState.value?.code != null) {
                        // Uses the price text when there is one, otherwise the numeric price as a
                        // string.
                        val priceValue = if (bottomSection.hasPriceText) {
                            bottomSection.priceText
                        } else {
                            bottomSection.price.toString()
                        }
                        val prePriceValue = bottomSection.originalPrice.toString()
                        // The offer line is built from the pricing's duration and unit, for
                        // example 3 and months give "Get 3 months @ Just".
                        val ctaValue = "Get ${bottomSection.duration} ${bottomSection.durationUnit} @ Just"
                        val modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                        // Passes the original price into the discountedPrice slot, and the
                        // coupon's remaining time from first composition.
                        DiscountedPricing(
                            monthlyCharge = priceValue,
                            timeLeftMillis = priceState.value,
                            discountedPrice = prePriceValue,
                            subscriptionText = ctaValue,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            modifier = modifier,
                            screen = "ZalteTia Notes",
                            isCompact = true,
                            coupon = couponState.value,
                            onBuyClick = { _, _ ->
                                val buyValue = viewModel.couponCodeLiveData
                                val buyCoupon = couponState.value?.code
                                buyValue.setValue(buyCoupon)
                                trackEntityExplored(
                                    goalName = goalPageHeader.goalName,
                                    context = context,
                                    category = "JoinZalteTia",
                                    clickText = "JoinZalteTia"
                                )
                                viewModel.onJoinClick(goalId)
                            }
                        )
                    } else {
                        val isFree = bottomSection.hasPriceText
                        val priceValue = if (isFree) {
                            bottomSection.priceText
                        } else {
                            bottomSection.price.toString()
                        }
                        val prePriceValue = bottomSection.originalPrice.toString()
                        // Set to the opposite of hasPriceText, so it is true exactly when the
                        // numeric price is shown.
                        val hasCoupon = !bottomSection.hasPriceText
                        val ctaValue = "Get ${bottomSection.duration} ${bottomSection.durationUnit} @ Just"
                        val modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                        // The plain card is used when the strip is missing or hidden or there is
                        // no coupon code.
                        PricingCard(
                            monthlyCharge = priceValue,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            modifier = modifier,
                            screen = "ZalteTia Notes",
                            isAlternate = hasCoupon,
                            offerText = ctaValue,
                            discountedPrice = prePriceValue,
                            onBuyClick = { _, _ ->
                                viewModel.subscribeLiveData.setValue(true)
                                trackEntityExplored(
                                    goalName = goalPageHeader.goalName,
                                    context = context,
                                    category = "JoinZalteTia",
                                    clickText = "JoinZalteTia"
                                )
                                viewModel.onJoinClick(goalId)
                            }
                        )
                    }
                }
            }

            else -> Unit
        }


    }
}
