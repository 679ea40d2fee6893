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
import app.subscription.ui.CouponSubscriptionStrip
import app.subscription.ui.SubscriptionStrip
import app.zaltetia.allcourses.renderTabRow
import app.zaltetia.allcourses.trackCourseClick
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import theme.shadowColor
import goalfilter.GoalCourseFilter
import goalheader.GoalPageHeader
import goalmodels.GoalPageModel
import goalpractice.GoalPracticeViewModel
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import practice.tagwise.PracticeTagWisePager
import practice.tagwise.trackEntityExplored
import app.modifiers.coloredShadow
import validity.GoalValidityFormatter

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GoalPageContent(
    viewModel: GoalPracticeViewModel,
    pageModel: GoalPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    selectedFilterKey: String,
    isLocked: Boolean
) {
    // remember has no keys, so the strip state, coupon and expiry are read once when this content
    // first composes. A later goalId on the same composition does not refresh them.
    val stripItems = remember { mutableStateOf(ComponentStateHelper.getComponentState("goalPageUrgencyStrip")) }
    val couponState = remember { mutableStateOf(CouponStore.getCoupon(goalId)) }
    // Derived from the coupon at first composition only. Nothing here recomputes it if couponState
    // changes.
    val priceState = remember { mutableStateOf(GoalValidityFormatter.getCouponExpiryMillis(couponState.value)) }
    val context = LocalContext.current
    val goalFilter = pageModel.courseFilter
    val goalPageHeader = GoalPageHeader(goalId, goalTitle, goalFilter)
    val tagList = pageModel.tagStatsList
    // Maps the incoming filter key to a tab position, falling back to the first tab when the list
    // is null or has no match. For keys [a, b, c], "b" gives 1 and "z" gives 0. Later changes to
    // selectedFilterKey are ignored.
    val initialTagIndex = remember {
        val matchIndex = tagList?.indexOfFirst { it.filterKey == selectedFilterKey } ?: -1
        if (matchIndex == -1) 0 else matchIndex
    }
    // Shared by the tab row and the pager so both always show the same tab.
    val selectedIndex = remember { mutableStateOf(initialTagIndex) }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The interop connection passes nested scroll to an enclosing View hierarchy, since this
        // runs inside a fragment.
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
                // The banner is shown only for unlocked goals. Locked goals start directly at the
                // tabs.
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
                    val switchColor = shadowColor(materialColors)
                    val switchModifier = coloredShadow(
                        bannerPadding,
                        switchColor,
                        0.12f,
                        3.dp,
                        8.dp,
                        4.dp,
                        0.dp
                    )
                    val materialColors2 = MaterialTheme.colors
                    // The banner image is chosen by the current theme, so switching light/dark
                    // swaps it on recomposition.
                    val noteUrl = if (materialColors2.isLight) {
                        pageModel.lightThemeImage
                    } else {
                        pageModel.darkThemeImage
                    }
                    val urlString = addHttpScheme(noteUrl)
                    val builder = ImageRequest.Builder(LocalContext.current).data(urlString)
                    builder.w(c5.b_2.b())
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
            // With a null or empty tag list, neither the sticky header nor the pager is emitted.
            if (currentTagList != null && currentTagList.isNotEmpty()) {
                stickyHeader {
                    renderTabRow(
                        tabs = currentTagList,
                        selectedIndex = selectedIndex.value
                    ) { index ->
                        val prevIndex = selectedIndex.value
                        // Re-tapping the selected tab is not tracked, but the index is still
                        // assigned below.
                        if (index != prevIndex) {
                            trackCourseClick(
                                tabName = currentTagList[index].title,
                                goalId = goalId,
                                goalName = goalTitle,
                                isShownOnUi = false,
                                context = context,
                                origin = "ZalteTia All Courses"
                            )
                        }
                        selectedIndex.value = index
                    }
                }

                // The pager reads the same index as the tab row. Its own selection changes write
                // the index back and also notify the view model.
                item {
                    PracticeTagWisePager(
                        practiceVM = viewModel,
                        childFragmentManager = parentFragmentManager,
                        goalPageHeader = goalPageHeader,
                        tagStatsModels = currentTagList,
                        selectedTabIndex = selectedIndex.value,
                        isLocked = isLocked,
                        onTabSelected = { model, index ->
                            selectedIndex.value = index
                            viewModel.onTagSelected(model)
                        }
                    )
                }

            }

        }

        // The purchase strip appears only once the filter is Loaded and has a bottom section. Any
        // other state shows no strip.
        when (goalFilter) {
            is GoalCourseFilter.Loaded -> {
                val bottomSection = pageModel.courseFilter?.data?.bottomSection
                if (bottomSection != null) {
                    val stripState = stripItems.value
                    // The coupon strip is shown only when the urgency strip is visible and a coupon code exists
                    if (stripState != null && stripState.isVisible() && couponState.value?.code != null) {
                        // When showPriceText is set, the free-form text replaces the numeric
                        // price.
                        val priceValue = if (bottomSection.showPriceText) {
                            bottomSection.priceText
                        } else {
                            bottomSection.price.toString()
                        }
                        val prePriceValue = bottomSection.oldPrice.toString()
                        // With planDuration 12 and unit "Months" this reads "Get 12 Months @
                        // Just", and the strip shows the price after it.
                        val ctaValue = "Get ${bottomSection.planDuration} ${bottomSection.planDurationUnit} @ Just"
                        val modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                        // On buy, the coupon code is copied into the view model before
                        // onJoinClick, so the join flow can read it.
                        CouponSubscriptionStrip(
                            price = priceValue,
                            couponExpiryMillis = priceState.value,
                            prePrice = prePriceValue,
                            cta = ctaValue,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            modifier = modifier,
                            origin = "ZalteTia Notes",
                            showExpiredCpn = true,
                            coupon = couponState.value,
                            onBuyClick = { _, _ ->
                                val buyValue = viewModel.couponCode
                                val buyCoupon = couponState.value?.code
                                buyValue.setValue(buyCoupon)
                                trackEntityExplored(
                                    pageStates = goalPageHeader.pageStates,
                                    context = context,
                                    pageName = "JoinZalteTia",
                                    entityName = "JoinZalteTia"
                                )
                                viewModel.onJoinClick(goalId)
                            }
                        )
                    } else {
                        val isFree = bottomSection.showPriceText
                        val priceValue = if (isFree) {
                            bottomSection.priceText
                        } else {
                            bottomSection.price.toString()
                        }
                        val prePriceValue = bottomSection.oldPrice.toString()
                        val hasCoupon = !bottomSection.showPriceText
                        val ctaValue = "Get ${bottomSection.planDuration} ${bottomSection.planDurationUnit} @ Just"
                        val modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                        // Without a visible coupon, buying raises openCheckout instead of passing
                        // a coupon code.
                        SubscriptionStrip(
                            price = priceValue,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            modifier = modifier,
                            origin = "ZalteTia Notes",
                            isFree = hasCoupon,
                            cta = ctaValue,
                            prePrice = prePriceValue,
                            onBuyClick = { _, _ ->
                                viewModel.openCheckout.setValue(true)
                                trackEntityExplored(
                                    pageStates = goalPageHeader.pageStates,
                                    context = context,
                                    pageName = "JoinZalteTia",
                                    entityName = "JoinZalteTia"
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
