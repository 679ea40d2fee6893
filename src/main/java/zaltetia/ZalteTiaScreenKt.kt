/*
 * Renders a goal's live-series screen in Jetpack Compose: an optional banner, a pinned tab row and
 * a tag-wise pager inside a lazy list, with a pricing card drawn over the bottom that starts a
 * goal subscription. GoalPageContent and AllCaltaZaContent each keep one selected index. The tab
 * row and the pager both write to that index, so tapping a tab moves the pager and swiping the
 * pager moves the tab. Buy clicks call trackEntityExplored before asking the view model to
 * subscribe. A coupon and the urgency-strip state are read once from stores and decide which
 * pricing card is shown.
 */
package zaltetia

import analyticsdata.EntityExploredAttributes
import events.EntityExploredEvent
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import common.ScreenSetup
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import goaldata.GoalCourseFilter
import goal.GoalPageHeader
import app.ui.components.SectionHeader
import utils.StringUtils.resolveImageUrl
import composables.AllCaltaZaTagWisePager
import app.modifiers.coloredShadow
import liveseriesmodel.GoalCaltaZaListData as GoalLiveSeriesListData
import coupons.CouponTimeHelper
import app.subscription.ui.PricingCard
import app.subscription.ui.DiscountedPricing
import app.zaltetia.allcourses.TabRow
import courses.postTagSelectedEvent as trackTagSelected
import theme.shadowColor
import zaltetia.viewmodel.ZalteTiaViewModel as SuperCoachingViewModel

/**
 * Full screen for one goal. header bundles the goal id, title and the page's course filter for the
 * pager and for tab analytics. hideBanner both removes the banner content and is passed to the
 * pager as disableScroll.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GoalPageContent(
    viewModel: SuperCoachingViewModel,
    pageModel: GoalLiveSeriesListData,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    backgroundColor: Color = Color.White,
    hideBanner: Boolean,
) {

    val header = GoalPageHeader(
        goalId = goalId,
        goalName = goalTitle,
        goalResponse = pageModel.coursesFilter,
    )

    // Read once on first composition and kept across recompositions. The discounted card appears
    // only while this item reports isVisible == true.
    val couponStoreState: MutableState<ComponentStateItems?> = remember {
        val stateItem =
            ComponentStateHelper.getComponentState(
                "goalPageUrgencyStrip",
            )

        mutableStateOf(stateItem)
    }

    // Remembered without keys, so the coupon is fetched for the goalId present on first
    // composition and is not fetched again if goalId later changes.
    val coupon = remember {
        mutableStateOf(CouponStore.getCoupon(goalId))
    }

    // Holds the remaining time computed from the coupon and is passed to DiscountedPricing as
    // timeLeftMillis. It is computed once here, and nothing in this function updates it
    // afterwards.
    val price = remember {
        mutableStateOf(CouponTimeHelper.getRemainingTime(coupon.value))
    }

    // Selected tab index shared by the tab row and the pager; it starts at the first tab.
    val pageIndex = remember {
        mutableStateOf(0)
    }

    val allSubjects = pageModel.seriesList

    val context = LocalContext.current

    // Box stacks its children, so the pricing card declared after the list draws over the list's
    // bottom edge.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {

        ScreenSetup(0)

        val listState = rememberLazyListState()

        // The interop connection passes nested scrolling to an enclosing View-based scrolling
        // parent. The 120.dp bottom padding lets the last items scroll up past the area that the
        // pricing card covers.
        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxHeight()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = listState,
            contentPadding = PaddingValues(bottom = 120.dp),
        ) {

            // The banner always occupies the first list item; when hideBanner is set, that item is
            // simply empty.
            item {
                if (!hideBanner) {
                    val bannerModifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .coloredShadow(MaterialTheme.colors.shadowColor(), 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                    // The banner image follows the current light/dark theme.
                    val imageUrl = resolveImageUrl(
                        if (MaterialTheme.colors.isLight) pageModel.courseImageLightUrl else pageModel.courseImageUrl
                    )
                    // Size.ORIGINAL asks Coil to load the image at its full size. FillWidth then
                    // scales it to the padded width and keeps its aspect ratio.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(imageUrl)
                                .apply { size(Size.ORIGINAL) }
                                .build()
                        ),
                        contentDescription = "",
                        modifier = bannerModifier,
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
            // When the series list is null, neither the tab row nor the pager is added, and only
            // the banner item remains.
            allSubjects?.let { list ->
                stickyHeader {
                    // The sticky header keeps the tab row pinned to the top of the list once the
                    // banner has scrolled away.
                    TabRow(
                        tabDataKeys = list,
                        selectedTabIndex = pageIndex.value,
                        onClick = { index ->
                            if (pageIndex.value != index) {
                                // Analytics fire only when a different tab is tapped; tapping the
                                // current tab just assigns the same index again.
                                trackTagSelected(
                                    list[index].title,
                                    header.goalId,
                                    header.goalName,
                                    false,
                                    context,
                                    "ZalteTia All Live Classes",
                                )
                            }
                            pageIndex.value = index
                        },
                    )
                }

                // index selects the pager's page. Swipes come back through onPageChange, which
                // writes the same pageIndex and tells the view model which tag is shown, so tabs
                // and pages stay in step.
                item {
                    AllCaltaZaTagWisePager(
                        viewModel = viewModel,
                        parentFragmentManager = parentFragmentManager,
                        goalData = header,
                        tabDataKeys = list,
                        index = pageIndex.value,
                        disableScroll = hideBanner,
                        onPageChange = { tag, position ->
                            pageIndex.value = position
                            viewModel.onTagSelected(tag)
                        },
                    )
                }
            }

        }

        // Pricing is shown only when the course filter is a Request whose goalDetails and pricing
        // are both non-null; otherwise nothing covers the list.
        if (pageModel.coursesFilter is GoalCourseFilter.Request) {

            (pageModel.coursesFilter as GoalCourseFilter.Request).goalDetails?.pricing?.let { course ->

                if (couponStoreState.value?.isVisible == true && coupon.value?.code != null) {

                    // This card is chosen when the urgency strip is visible and a coupon with a
                    // non-null code exists. monthlyCharge takes priceText when hasPriceText is
                    // set, and otherwise price as a string, because toString binds only to
                    // course.price. On buy, the coupon code is put into couponCodeLiveData before
                    // subscribeGoal is called.
                    DiscountedPricing(
                        monthlyCharge = if (course.hasPriceText) course.priceText else course.price
                            .toString(),
                        timeLeftMillis = price.value,
                        discountedPrice = course.originalPrice.toString(),
                        subscriptionText = "Get ${course.duration} ${course.durationUnit} @ Just",
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        screen = "ZalteTia Live Class",
                        isCompact = true,
                        coupon = coupon.value,
                        onBuyClick = { _, _ ->
                            trackEntityExplored(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.couponCodeLiveData.value =
                                (coupon.value?.code)
                            viewModel.subscribeGoal(goalId)
                        },
                    )
                } else {

                    // Fallback card without a coupon; isAlternate is true exactly when there is no
                    // priceText. On buy, it sets showGoalSheetLiveData to true and then calls
                    // subscribeGoal.
                    PricingCard(
                        monthlyCharge = if (course.hasPriceText) course.priceText else course.price
                            .toString(),
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        screen = "ZalteTia Live Class",
                        isAlternate = !course.hasPriceText,
                        offerText = "Get ${course.duration} ${course.durationUnit} @ Just",
                        discountedPrice = course.originalPrice.toString(),
                        onBuyClick = { _, _ ->
                            trackEntityExplored(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.showGoalSheetLiveData.value =
                                true
                            viewModel.subscribeGoal(goalId)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Compact form of the live-series section: a section header, tab row and pager in a plain Column.
 * It has no banner, no pricing card and no tab analytics.
 */
@Composable
fun AllCaltaZaContent(
    viewModel: SuperCoachingViewModel,
    pageModel: GoalLiveSeriesListData,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    backgroundColor: Color = Color.White,
) {

    val header = GoalPageHeader(
        goalId = goalId,
        goalName = goalTitle,
        goalResponse = pageModel.coursesFilter,
    )

    // Kept across recompositions; tab clicks and pager swipes both write it.
    var selectedIndex by remember { mutableStateOf(0) }

    // A null or empty series list draws nothing, so the tab row and pager below never receive an
    // empty list.
    if (pageModel.seriesList.isNullOrEmpty()) {
        return
    }

    Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        SectionHeader("All Live Series", showViewAll = false, onViewAllClick = {})

        TabRow(
            tabDataKeys = pageModel.seriesList,
            selectedTabIndex = selectedIndex,
            onClick = { index ->
                selectedIndex = index
            }
        )

        // disableScroll is not passed, so the pager uses its default. Unlike GoalPageContent, a
        // tab tap here only sets the index, while a swipe also notifies the view model.
        AllCaltaZaTagWisePager(
            viewModel = viewModel,
            parentFragmentManager = parentFragmentManager,
            goalData = header,
            tabDataKeys = pageModel.seriesList,
            index = selectedIndex,
            onPageChange = { tag, position ->
                selectedIndex = position
                viewModel.onTagSelected(tag)
            }
        )
    }
}

// Consumes no pre-scroll and drops the horizontal part of the fling velocity.
private val zeroFlingBehavior: NestedScrollConnection = object : NestedScrollConnection {
    // Returning Offset.Zero consumes nothing before the child, so the child scrolls first with the
    // full delta.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero
    // onPreFling returns the velocity it consumes. This therefore claims all vertical fling
    // velocity before the child flings and leaves only the horizontal part to the child.
    override suspend fun onPreFling(available: Velocity): Velocity = available.copy(x = 0f)
}

/**
 * Sends one entity-explored analytics event for a goal with the given category and click text.
 * Both buy buttons call it with "JoinZalteTia" for both values.
 */
fun trackEntityExplored(
    goalName: String,
    context: Context,
    category: String,
    clickText: String,
) {
    val entityEvent = EntityExploredAttributes()
    entityEvent.setCategory(category)
    // The goal name is prefixed for the entity name, e.g. goalName "Banking" gives
    // "ZalteTiaCaltaZa~Banking".
    entityEvent.setEntityName("ZalteTiaCaltaZa~$goalName")
    entityEvent.setClickText(clickText)
    // The attributes are wrapped in an event named "zaltetia_entity_explored" and handed to
    // Analytics together with the context.
    Analytics.trackEvent(EntityExploredEvent(entityEvent, "zaltetia_entity_explored"), context)
}
