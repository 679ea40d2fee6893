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
import goalcourse.GoalCourseResult
import goalheader.GoalPageHeader
import app.ui.components.SectionHeader
import images.formatImageUrl
import caltaza.allCaltaZaTagWisePager
import app.modifiers.coloredShadow
import pagemodel.GoalLiveSeriesListData
import pricing.GoalValidityFormatter
import subscription.SubscriptionCta
import subscription.SubscriptionCtaWithCoupon
import app.zaltetia.allcourses.AllCoursesTagWisePager
import tagpager.trackTagSelected
import theme.shadowColor
import viewmodel.SuperCoachingViewModel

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
        id = goalId,
        title = goalTitle,
        jalvoza = pageModel.getGoalResponse(),
    )

    // Read only once, when this composable enters composition. Later changes to the stored
    // "goalPageUrgencyStrip" state do not show here, because the remember has no key.
    val couponStoreState: MutableState<ComponentStateItems?> = remember {
        val stateItem =
            ComponentStateHelper.getComponentState(
                "goalPageUrgencyStrip",
            )

        mutableStateOf(stateItem)
    }

    // Like the strip state, the coupon is read once per composition lifetime and is not re-read if
    // goalId changes while the screen stays composed.
    val coupon = remember {
        mutableStateOf(CouponStore.getCoupon(goalId))
    }

    // Derived from the coupon at first composition only, so it does not follow later writes to
    // coupon.value.
    val price = remember {
        mutableStateOf(GoalValidityFormatter.getCouponPrice(coupon.value))
    }

    // Shared by the sticky tag header and the series pager, so a tag tap and a page swipe both
    // move the other one to the same index.
    val pageIndex = remember {
        mutableStateOf(0)
    }

    val allSubjects = pageModel.getTagStats()

    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {

        ScreenSetup(0)

        val listState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxHeight()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = listState,
            contentPadding = PaddingValues(bottom = 120.dp),
        ) {

            item {
                if (!hideBanner) {
                    val bannerModifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .coloredShadow(MaterialTheme.colors.shadowColor(), 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                    // The banner image follows the current light/dark theme.
                    val imageUrl = formatImageUrl(
                        if (MaterialTheme.colors.isLight) pageModel.getLightBannerUrl() else pageModel.getDarkBannerUrl()
                    )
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
            // When tag stats are null, neither the sticky tag row nor the series pager is added,
            // and only the banner item remains.
            allSubjects?.let { list ->
                stickyHeader {
                    AllCoursesTagWisePager(
                        list = list,
                        selectedIndex = pageIndex.value,
                        onTagSelected = { index ->
                            if (pageIndex.value != index) {
                                trackTagSelected(
                                    list[index].getTagName(),
                                    header.id,
                                    header.title,
                                    false,
                                    context,
                                    "ZalteTia All Live Classes",
                                )
                            }
                            pageIndex.value = index
                        },
                    )
                }

                item {
                    allCaltaZaTagWisePager(
                        viewModel = viewModel,
                        fragmentManager = parentFragmentManager,
                        goalPageHeader = header,
                        list = list,
                        selectedIndex = pageIndex.value,
                        hideBanner = hideBanner,
                        onTagSelected = { tag, position ->
                            pageIndex.value = position
                            viewModel.onTagSelected(tag)
                        },
                    )
                }
            }

        }

        // The bottom CTA appears only for a GoalCourseRequest result whose course has a summary.
        // In every other case no CTA is drawn.
        if (pageModel.getGoalResponse() is GoalCourseResult.GoalCourseRequest) {

            (pageModel.getGoalResponse() as GoalCourseResult.GoalCourseRequest).getCourse()?.getCourseSummary()?.let { course ->

                if (couponStoreState.value?.isVisible == true && coupon.value?.code != null) {

                    SubscriptionCtaWithCoupon(
                        title = if (course.getIsJalvoZa() == true) course.getNewSuperTitle() else course.getCourseTitle()
                            .toString(),
                        mainPrice = price.value,
                        testCount = course.getCoursePriceText().toString(),
                        sourceOfCtaText = "Get ${course.getExamName()} ${course.getExamTypeInFull()} @ Just",
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        couponTemplate = "ZalteTia Live Class",
                        bindBottomMargin = true,
                        coupon = coupon.value,
                        onCallToActionTapped = { _, _ ->
                            trackEntityExplored(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.getCouponCodeLiveData().value =
                                (coupon.value?.code)
                            viewModel.openTalsaLia(goalId)
                        },
                    )
                } else {

                    SubscriptionCta(
                        title = if (course.getIsJalvoZa() == true) course.getNewSuperTitle() else course.getCourseTitle()
                            .toString(),
                        goalId = goalId,
                        goalTitle = goalTitle,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        checkDescription = "ZalteTia Live Class",
                        forcedShowCta = course.getIsJalvoZa() != true,
                        fomoText = "Get ${course.getExamName()} ${course.getExamTypeInFull()} @ Just",
                        ctaContent = course.getCoursePriceText().toString(),
                        onCallToActionTapped = { _, _ ->
                            trackEntityExplored(goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                            viewModel.getJoinClickedLiveData().value =
                                true
                            viewModel.openTalsaLia(goalId)
                        },
                    )
                }
            }
        }
    }
}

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
        id = goalId,
        title = goalTitle,
        jalvoza = pageModel.getGoalResponse(),
    )

    var selectedIndex by remember { mutableStateOf(0) }

    // With null or empty tag stats, nothing is drawn, not even the section header. The state above
    // is remembered before this return, so slot order stays the same on every pass.
    if (pageModel.getTagStats().isNullOrEmpty()) {
        return
    }

    Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        SectionHeader("All Live Series")

        AllCoursesTagWisePager(
            list = pageModel.getTagStats(),
            selectedIndex = selectedIndex,
            onTagSelected = { index ->
                selectedIndex = index
            }
        )

        allCaltaZaTagWisePager(
            viewModel = viewModel,
            fragmentManager = parentFragmentManager,
            goalPageHeader = header,
            list = pageModel.getTagStats(),
            selectedIndex = selectedIndex,
            onTagSelected = { tag, position ->
                selectedIndex = position
                viewModel.onTagSelected(tag)
            }
        )
    }
}

// Consumes no pre-scroll and drops the horizontal part of the fling velocity.
private val zeroFlingBehavior: NestedScrollConnection = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero
    override suspend fun onPreFling(available: Velocity): Velocity = available.copy(x = 0f)
}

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
    Analytics.trackEvent(EntityExploredEvent(entityEvent, "zaltetia_entity_explored"), context)
}
