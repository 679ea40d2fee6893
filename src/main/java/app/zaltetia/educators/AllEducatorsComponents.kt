/*
 * Builds the Compose screen that lists a goal's educators, split into subject tabs, with a pricing
 * bar when the goal is a GoalCourseFilter.Request. RenderAllEducatorsPage lays out a LazyColumn
 * containing a popular-educators row, a heading, a sticky TabRow and a TabbedEducatorsPage. The
 * tab row and the pager share the parent's currentPage state, so each one follows the other. When
 * the pager settles on a page, the view model is handed that page's tag, and its educatorsState
 * decides whether a shimmer or AllEducatorsList is drawn. Two private helpers send analytics
 * events whose entity name joins a fixed prefix with the goal name.
 */
package app.zaltetia.educators

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import analyticsdata.EntityExploredAttributes
import app.analytics.events.GoalTrackEvent
import events.EntityExploredEvent
import events.GoalAnalyticsEvent
import coupons.CouponTimeHelper
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.zaltetia.allcourses.TabRow
import app.zaltetia.allcourses.renderPlaceholderShimmer
import app.zaltetia.allcourses.trackClick as trackCourseTabChanged
import app.zaltetia.educators.data.AllEducatorsPageModel
import app.ui.popularteachers.EducatorItem
import app.zaltetia.educators.viewmodel.AllEducatorsViewModel
import goaldata.GoalCourseFilter
import tags.TagStatsModel
import app.ui.popularteachers.PopularEducatorsRow
import app.ui.components.SectionText
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import kotlinx.coroutines.launch

/**
 * Draws one PopularEducatorsRow per item, in list order; an empty list leaves only the padded
 * column. A tap first sends the explore event, with showHeader as its flag, and then opens
 * EducatorsActivity with the educator id and the source that the row reports.
 */
@Composable
fun AllEducatorsList(
    educatorsList: List<EducatorItem>,
    goalId: String,
    goalName: String,
    subjectName: String,
    showHeader: Boolean
) {
    // Read during composition so the click lambda can use it later, since LocalContext can only be
    // read inside a composable.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = 16.dp)
    ) {
        educatorsList.forEach { educatorItem ->
            PopularEducatorsRow(
                educatorItem = educatorItem,
                goalId = goalId,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                source = "ZalteTia All Educators",
                navigatorToProfile = { educatorId, source ->
                    trackExploreEvent(goalName, context, showHeader, subjectName)
                    EducatorsActivity.start(
                        context = context,
                        goalId = goalId,
                        educatorId = educatorId,
                        from = source
                    )
                }
            )
        }
    }
}

/**
 * Shows one pager page per tag. Passing isScrollEnabled as true turns user swiping off, because
 * the pager gets its negation. Every page draws the same educatorsState, so the list shown is
 * whatever the view model last loaded, not data bound to the page index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabbedEducatorsPage(
    tabDataKeys: List<TagStatsModel>,
    goalId: String,
    goalName: String,
    initialPage: Int,
    isSelected: Boolean,
    viewModel: AllEducatorsViewModel,
    isScrollEnabled: Boolean = false,
    onPageChange: (TagStatsModel, Int) -> Unit
) {
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Runs again whenever initialPage changes, so a tab click in the parent, which changes
    // currentPage, scrolls the pager to that page.
    LaunchedEffect(initialPage) {
        coroutineScope.launch {
            pagerState.scrollToPage(initialPage)
        }
    }

    val educatorsState = viewModel.educatorsState.collectAsState().value

    // Keyed on pagerState, so one collector runs for the life of the pager. snapshotFlow emits the
    // current page at start and then each new page. Each page is reported to the parent, loaded
    // through selectCourseTag and tracked. The parent stores the index back into currentPage,
    // which flows in again as initialPage, so a swipe and a tab click end on the same page.
    LaunchedEffect(key1 = pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val tagState = tabDataKeys[page]
            onPageChange(tagState, page)
            viewModel.selectCourseTag(tagState.id, goalId)
            tagState.title.let {
                trackEvent(goalName, context, "SubjectChanged", it)
            }
        }
    }

    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !isScrollEnabled
    ) { page ->
        when {
            // While loading, the shimmer is shown. When loading has finished but educators is
            // null, the page draws nothing.
            educatorsState.isLoading -> renderPlaceholderShimmer()
            else -> educatorsState.educators?.let {
                AllEducatorsList(
                    it,
                    goalId,
                    goalName,
                    tabDataKeys[page].title,
                    isSelected
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun RenderAllEducatorsPage(
    viewModel: AllEducatorsViewModel,
    pageModel: AllEducatorsPageModel,
    goalId: String,
    goalTitle: String,
    goalSubject: String = "",
    isMultiTagEnabled: Boolean
) {
    var currentPage by remember { mutableStateOf(0) }
    val context = LocalContext.current
    // All three are read once, on first composition, because remember has no key. A change to the
    // stored strip state or coupon while the screen is shown is not picked up, and goalValidity
    // stays the time computed from the coupon read at that moment.
    val stateItems by remember { mutableStateOf(ComponentStateHelper.getComponentState("goalPageUrgencyStrip")) }
    val storedCoupon by remember { mutableStateOf(CouponStore.get(goalId)) }
    val goalValidity by remember { mutableStateOf(CouponTimeHelper.getRemainingTime(storedCoupon)) }

    Box(modifier = Modifier.fillMaxSize()) {
        val courseStats = pageModel.courseStats()
        rememberPagerState(0)
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = listState,
            contentPadding = PaddingValues(bottom = 120.dp)
        ) {
            // In a LazyColumn, an item that scrolls out of view leaves composition and composes
            // again when it returns, so this LaunchedEffect(Unit) can send its event more than
            // once per visit.
            item {
                if (pageModel.educators() != null) {
                    PopularEducatorsRow(pageModel.educators()!!, Modifier.fillMaxWidth(), goalId)
                }
                LaunchedEffect(Unit) {
                    trackEvent(goalTitle, context, "PopularEducatorsCardExplored", "Popular Super Teachers")
                }
            }
            // The heading, the tab row and the pager appear only when courseStats is non-null.
            if (courseStats != null) {
                item {
                    SectionText("All Super Teachers")
                    LaunchedEffect(Unit) {
                        trackEvent(goalTitle, context, "AllEducatorsCardExplored", "All Super Teachers")
                    }
                }
                // stickyHeader keeps the tab row pinned to the top while the educators below it
                // scroll.
                stickyHeader {
                    TabRow(
                        tabDataKeys = courseStats,
                        selectedTabIndex = currentPage,
                        onClick = { index ->
                            if (index != currentPage) {
                                // Only a tap on a different tab is tracked. currentPage is set in
                                // either case, and the pager then moves through its
                                // LaunchedEffect(initialPage).
                                trackCourseTabChanged(
                                    courseStats[index].title,
                                    goalId,
                                    goalTitle,
                                    false,
                                    context,
                                    "ZalteTia All Courses"
                                )
                            }
                            currentPage = index
                        }
                    )
                }
                item {
                    // The isSelected argument is true when the goal is a Request, and
                    // isMultiTagEnabled goes in as isScrollEnabled, so swiping is off when it is
                    // true.
                    TabbedEducatorsPage(
                        courseStats,
                        goalId,
                        goalTitle,
                        currentPage,
                        pageModel.goal() is GoalCourseFilter.Request,
                        viewModel,
                        isMultiTagEnabled
                    ) { tagStats, index ->
                        viewModel.setSelectedTag(tagStats)
                        // Keeps the tab row's highlighted index in step with pages reached by
                        // swiping.
                        currentPage = index
                    }
                }
            }
        }

        // The pricing bar overlays the bottom of the Box. The list's 120.dp bottom content padding
        // lets its last items scroll clear of the bar.
        if (pageModel.goal() is GoalCourseFilter.Request) {
            Row(modifier = Modifier.align(Alignment.BottomCenter)) {
                val info = pageModel.goal()?.goalDetails?.pricing
                if (info != null) {
                    // The discounted layout needs both a visible urgency strip and a stored coupon
                    // with a code; otherwise PricingCard is used. For example, a visible strip
                    // with no stored coupon falls to PricingCard. In both layouts the monthly
                    // charge is priceText when hasPriceText is true, else price as text. On buy,
                    // couponValue is set to the stored code before joinWithCoupon is called.
                    if (stateItems?.isVisible == true && storedCoupon?.code != null) {
                        DiscountedPricing(
                            monthlyCharge = if (info.hasPriceText) info.priceText else info.price.toString(),
                            timeLeftMillis = goalValidity,
                            discountedPrice = info.originalPrice.toString(),
                            subscriptionText = "Get ${info.duration} ${info.durationUnit} @ Just",
                            goalId = goalId,
                            goalTitle = goalTitle,
                            screen = "ZalteTia All Courses",
                            isCompact = true,
                            coupon = storedCoupon,
                            onBuyClick = { _, _ ->
                                trackEvent(goalTitle, context, "JoinZalteTia", "Join ZalteTia")
                                viewModel.couponValue.value = storedCoupon?.code
                                viewModel.joinWithCoupon(goalId)
                            }
                        )
                    } else {
                        // isAlternate is true when the pricing has no priceText. On buy,
                        // showCouponSheet is raised before joinWithCoupon is called.
                        PricingCard(
                            monthlyCharge = if (info.hasPriceText) info.priceText else info.price.toString(),
                            goalId = goalId,
                            goalTitle = goalTitle,
                            screen = "ZalteTia All Courses",
                            isAlternate = !info.hasPriceText,
                            offerText = "Get ${info.duration} ${info.durationUnit} @ Just",
                            discountedPrice = info.originalPrice.toString(),
                            onBuyClick = { _, _ ->
                                trackEvent(goalTitle, context, "JoinZalteTia", "Join ZalteTia")
                                viewModel.showCouponSheet.value = true
                                viewModel.joinWithCoupon(goalId)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Name joins a fixed prefix and the goal name with "~". For example, goal "Maths" gives
 * "ZalteTiaAllEducators~Maths".
 */
private fun trackExploreEvent(
    goalName: String,
    context: Context,
    isSelected: Boolean,
    subjectName: String
) {
    val goalTrackEvent = GoalTrackEvent()
    // The flag is whatever the caller passes; on the tab pages it is true when the goal is a
    // GoalCourseFilter.Request.
    goalTrackEvent.setFlag(isSelected)
    goalTrackEvent.setName("ZalteTiaAllEducators~$goalName")
    goalTrackEvent.setLabel(subjectName)
    Analytics.track(GoalAnalyticsEvent(goalTrackEvent), context)
}

/**
 * Uses the same entity-name prefix as trackExploreEvent. The event goes in as the category and the
 * label as the click text, under a fixed activity name. For example, goal "Physics", event
 * "SubjectChanged" and label "Algebra" give category SubjectChanged, entity
 * ZalteTiaAllEducators~Physics and click text Algebra.
 */
private fun trackEvent(goalName: String, context: Context, event: String, label: String) {
    val exploreEvent = EntityExploredAttributes()
    exploreEvent.setCategory(event)
    exploreEvent.setEntityName("ZalteTiaAllEducators~$goalName")
    exploreEvent.setClickText(label)
    Analytics.track(EntityExploredEvent(exploreEvent, "global_superteacher_explore_activity"), context)
}
