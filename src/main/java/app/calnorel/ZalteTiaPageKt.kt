/*
 * Builds a goal page in Compose as a full-screen Box holding a LazyColumn, plus a pricing card
 * aligned to the bottom when the goal response is a GoalCourseFilter.Request. GoalPageContent
 * reads the tag stats and, once each via remember, the coupon and urgency-strip state. It then
 * passes one shared tagIndex MutableState to GoalPageLazyListBuilder, which adds a coupon banner
 * item, a sticky tag-filter header and a pager item. Tab clicks in the header and page changes in
 * the pager both write that same tagIndex. The bottom card switches to the discounted layout only
 * when the urgency strip is visible and a coupon code exists.
 */
package app.calnorel

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.size.Size
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import coupons.CouponTimeHelper
import drariro.DrariRoTagWisePager
import drariro.trackEntityExplored
import drariro.goal.GoalDrariRoListViewModel
import app.calnorel.models.GoalDrariRoData
import goal.GoalPageHeader
import tags.TagStatsModel
import goaldata.GoalCourseFilter
import goaldata.GoalCourseRequest
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.zaltetia.allcourses.TabRow
import app.zaltetia.allcourses.trackClick
import app.modifiers.coloredShadow
import theme.shadowColor
import utils.StringUtils.resolveImageUrl

/**
 * Goal page: the tag-filtered notes list with a pricing card pinned to the bottom.
 * The list starts on the first tag whose key matches [selectedFilterKey], else on the first tag.
 */
@Composable
fun GoalPageContent(
    viewModel: GoalDrariRoListViewModel,
    pageModel: GoalDrariRoData,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    hideCouponBanner: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current

        val filterItems = pageModel.tagStats

        // Computed once, because remember has no keys, so later changes to selectedFilterKey or
        // tagStats do not move it. indexOfFirst gives -1 on no match, which is clamped to 0, and
        // null tagStats also gives 0. Example: ids [a, b, c] with key "c" gives 2, and key "z"
        // gives -1, then 0.
        val initialTagIndex = remember {
            val idx = filterItems?.indexOfFirst { it.id == selectedFilterKey } ?: 0
            if (idx < 0) 0 else idx
        }
        // Single source of the selected tag, written by both TagFilterHeader on click and
        // TagStatsItem on page change.
        val tagIndex = remember { androidx.compose.runtime.mutableStateOf(initialTagIndex) }
        // Read once under the "goalPageUrgencyStrip" key and never written in this function, so
        // its visibility stays fixed while this composable stays in the composition.
        val urgencyStripState: androidx.compose.runtime.MutableState<ComponentStateItems?> =
            remember { androidx.compose.runtime.mutableStateOf(ComponentStateHelper.getComponentState("goalPageUrgencyStrip")) }
        // Loaded once for the goalId seen on first composition. The remaining-time value on the
        // next line is derived from it only at that moment, and the code here never recalculates
        // it.
        val couponState = remember { androidx.compose.runtime.mutableStateOf<Coupon?>(CouponStore.getCoupon(goalId)) }
        val priceStrikethrough =
            remember { androidx.compose.runtime.mutableStateOf(CouponTimeHelper.getRemainingTime(couponState.value)) }

        val content = pageModel.goalResponse

        // Rebuilt on every recomposition and shared by the list and by both click handlers for
        // event tracking.
        val header = GoalPageHeader(goalId, goalTitle, content)
        // ---------------- LIST ----------------
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .background(MaterialTheme.colors.background),
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            // Receives the LazyColumn scope as this. The column's 120.dp bottom padding leaves
            // room so the last items can scroll above the bottom-aligned pricing card.
            GoalPageLazyListBuilder(
                this,
                header,
                filterItems,
                tagIndex,
                context,
                viewModel,
                goalId,
                goalTitle,
                hideCouponBanner,
                lightImage,
                darkImage,
                parentFragmentManager
            )
        }

        // ================= BOTTOM PRICING CARD (Request) =================
        if (content is GoalCourseFilter.Request) {
            // Null when goalDetails or its pricing is missing, and in that case no bottom card is
            // drawn.
            val headerData: GoalCourseRequest? = pageModel.goalResponse?.let { request ->
                (request.goalDetails)?.pricing
            }
            headerData?.let {
                val urgency = urgencyStripState.value
                // Needs isVisible to be exactly true and a non-null coupon code. Example: a
                // visible strip with no stored coupon falls through to the plain PricingCard.
                val showCoupon = urgency?.isVisible == true && couponState.value?.code != null
                if (showCoupon) {
                    // The displayed price is priceText when hasPriceText, else price as a string,
                    // and originalPrice becomes the save value. Example: duration 6 and unit
                    // "Months" give the callout "Get 6 Months @ Just".
                    val strike = if (it.hasPriceText) it.priceText else it.price.toString()
                    val save = it.originalPrice.toString()
                    val callout = "Get ${it.duration} ${it.durationUnit} @ Just"
                    // The click lambda ignores its gid and gtitle arguments. It stores the coupon
                    // code into goalTitleLive, logs the join event, then posts the lead for this
                    // goalId.
                    DiscountedPricing(
                        strike,
                        priceStrikethrough.value,
                        save,
                        callout,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        "ZalteTia Notes",
                        false,
                        true,
                        couponState.value,
                        false,
                        { gid, gtitle ->
                            viewModel.goalTitleLive.value = couponState.value?.code
                            trackEntityExplored(
                                header.goalName, context, "JoinZalteTia", "JoinZalteTia"
                            )
                            viewModel.postJoinGoalLead(goalId)
                        }
                    )
                } else {
                    val price = if (it.hasPriceText) it.priceText else it.price.toString()
                    val strike = it.originalPrice.toString()
                    // The strike-through originalPrice is hidden whenever custom priceText is
                    // shown.
                    val showStrike = !it.hasPriceText
                    val callout = "Get ${it.duration} ${it.durationUnit} @ Just"
                    // Unlike the coupon branch, the click sets loading to true before tracking and
                    // posting the lead.
                    PricingCard(
                        price,
                        goalId,
                        goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        false,
                        "ZalteTia Notes",
                        false,
                        null,
                        showStrike,
                        callout,
                        strike,
                        { gid, gtitle ->
                            viewModel.loading.value = true
                            trackEntityExplored(
                                header.goalName, context, "JoinZalteTia", "JoinZalteTia"
                            )
                            viewModel.postJoinGoalLead(goalId)
                        }
                    )
                }
            }
        }
    }
}

/**
 * A plain function that only adds items to the given scope. The banner item is always added,
 * though it may draw nothing. With null or empty tags it returns after the banner, so no header or
 * pager appears. Because the header is a stickyHeader after the banner, it scrolls up with the
 * list and then pins at the top while the pager content scrolls beneath it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun GoalPageLazyListBuilder(
    scope: LazyListScope,
    goalRequest: GoalPageHeader,
    filterItems: List<TagStatsModel>?,
    tagIndex: MutableState<Int>,
    context: Context,
    viewModel: GoalDrariRoListViewModel,
    goalId: String,
    goalTitle: String,
    hideCouponBanner: Boolean,
    lightImage: String,
    darkImage: String,
    parentFragmentManager: FragmentManager
) {
    // ---------------- COUPON BANNER ----------------
    scope.item {
        CouponBannerItem( hideCouponBanner = hideCouponBanner, lightImage = lightImage, darkImage = darkImage)
    }

    // ---------------- TAG FILTER + CONTENT ----------------
    if (filterItems.isNullOrEmpty()) return

    scope.stickyHeader {
        TagFilterHeader(
            filterItems = filterItems,
            tagIndex = tagIndex,
            goalId = goalId,
            goalTitle = goalTitle,
            context = context
        )
    }

    scope.item {
        TagStatsItem(
            viewModel = viewModel,
            parentFragmentManager = parentFragmentManager,
            header = goalRequest,
            filterItems = filterItems,
            hideCoupanBanner = hideCouponBanner,
            tagIndex = tagIndex
        )
    }
}

/**
 * Draws nothing when hideCouponBanner is true. Otherwise it picks the light or dark URL from
 * MaterialTheme.colors.isLight, resolves it, and loads it with Coil at Size.ORIGINAL so the
 * image's own dimensions are kept. It is scaled to fill the width inside 16.dp padding with a
 * colored shadow.
 */
@Composable
fun CouponBannerItem(hideCouponBanner: Boolean, lightImage: String, darkImage: String) {
    if (!hideCouponBanner) {
        val modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
        // Banner image follows the current light/dark theme
        val imageUrl = resolveImageUrl(if (MaterialTheme.colors.isLight) lightImage else darkImage)
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .apply { size(Size.ORIGINAL) }
                .build()
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Tracking fires only when the tapped index differs from the current one, but tagIndex is set on
 * every tap. Example: if the current tab is 1, tapping 1 logs nothing, and tapping 2 logs
 * filterItems[2].title and selects 2.
 */
@Composable
fun TagFilterHeader(
    filterItems: List<TagStatsModel>,
    tagIndex: MutableState<Int>,
    goalId: String,
    goalTitle: String,
    context: Context
) {
    TabRow(
        tabDataKeys = filterItems,
        selectedTabIndex = tagIndex.value,
        onClick = { it ->
            if (it != tagIndex.value) {
                trackClick(
                    filterItems[it].title,
                    goalId = goalId,
                    goalName = goalTitle,
                    false,
                    context,
                    "ZalteTia All Courses"
                )
            }
            tagIndex.value = it
        }
    )
}

/**
 * The pager starts on tagIndex.value, and swiping is turned off when hideCoupanBanner is true.
 * Each page change writes the new index back to the shared state, which moves the header's
 * selected tab, and then asks the view model to update for that tag.
 */
@Composable
fun TagStatsItem(
    viewModel: GoalDrariRoListViewModel,
    parentFragmentManager: FragmentManager,
    header: GoalPageHeader,
    filterItems: List<TagStatsModel>,
    hideCoupanBanner: Boolean,
    tagIndex: MutableState<Int>
) {
    DrariRoTagWisePager(
        viewModel = viewModel,
        parentFragmentManager = parentFragmentManager,
        goalData = header,
        tabDataKeys = filterItems,
        initialPage = tagIndex.value,
        swipeDisabled = hideCoupanBanner,
        onPageChange = { tag, index ->
            tagIndex.value = index
            viewModel.updateTagStats(tag)
        }
    )
}
