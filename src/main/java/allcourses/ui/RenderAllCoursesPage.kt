/*
 * Builds a Compose screen that lists a goal's courses, with an optional banner, a course-language
 * chip, a row of tag filters and a pricing bar pinned to the bottom. RenderAllCoursesPage gathers
 * the state: a tag list built from the page model, the tag position held by the view model, and
 * the urgency-strip, coupon and coupon-expiry values read from stores. It then hands all of it to
 * AllCoursesContent, which lays it out. Tag taps write the new position into the view model and
 * call updateTagSelection. Buy taps call postJoinGoalLead.
 */
package allcourses.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import app.zaltetia.TitleButton
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import coupons.CouponTimeHelper
import coursedetail.CourseDetail
import courses.AllCoursesList
import courses.postTagSelectedEvent
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.ui.util.ImageUtils.ImageLoader.getImageUrl
import languagedialog.CourseLanguagesBottomSheetDialogFragment
import app.modifiers.coloredShadow
import allcourses.model.AllCoursesPageModel
import selector.CourseLanguageChip
import shapes.CornerShape
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import tagtabs.TagsTabRow
import theme.cardShadowColor
import app.norlazo.GoalAllCoursesViewModel

@Composable
fun RenderAllCoursesPage(
    viewModel: GoalAllCoursesViewModel,
    pageModel: AllCoursesPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    selectedLanguage: DalteViaLanguage?,
    showHeader: Boolean = false,
    showFooter: Boolean = false
) {
    val context = LocalContext.current
    // remember returns the same MutableState object the view model exposes, so reading
    // selectedTagPosition and writing viewModel.selectedTagPosition.value below go through one
    // shared state.
    val selectedTagPosition = remember { viewModel.selectedTagPosition }
    // This is not wrapped in remember, so each time this function recomposes it builds a fresh
    // state from pageModel.tags. Each page tag becomes a TagStats with a null first field and the
    // tag's id, title and selection flag. If pageModel.tags is null, the state holds null.
    val tagsState: MutableState<List<TagStats>?> = mutableStateOf(
        pageModel.tags?.map { tag ->
            TagStats(null, tag.id, tag.title, tag.isSelected)
        }?.toMutableList()
    )

    // The effect is keyed on the tag list, so it restarts whenever that key changes. It then
    // selects index 0 of the list in the view model. When the list is null, the let body is
    // skipped and nothing is selected.
    LaunchedEffect(tagsState.currentTagStats()) {
        tagsState.currentTagStats()?.let { safe ->
            viewModel.updateTagSelection(0, safe)
        }
    }

    // The effect also runs on first composition. Every change of selectedLanguage, including to or
    // from null, puts the tag position back at the first tag.
    LaunchedEffect(selectedLanguage) {
        viewModel.selectedTagPosition.value = 0
    }

    val courseDetail = pageModel.courseDetail
    // The urgency-strip item is read once, under the key "goalPageUrgencyStrip", and kept across
    // recompositions. Its isVisible flag later decides which pricing card is shown.
    val urgencyState = remember {
        mutableStateOf<ComponentStateItems?>(ComponentStateHelper.getComponentStateItems("goalPageUrgencyStrip"))
    }
    // The coupon is looked up by goalId only on first composition.
    val couponState = remember { mutableStateOf<Coupon?>(CouponStore.getCoupon(goalId)) }
    // The remaining time is computed once from the coupon read just above. It is passed to
    // DiscountedPricing as timeLeftMillis and is not recomputed here.
    val couponExpiryState = remember { mutableStateOf(CouponTimeHelper.getRemainingTime(couponState.currentCoupon())) }

    AllCoursesContent(
        viewModel = viewModel,
        pageModel = pageModel,
        context = context,
        goalId = goalId,
        goalTitle = goalTitle,
        parentFragmentManager = parentFragmentManager,
        lightImage = lightImage,
        darkImage = darkImage,
        selectedLanguage = selectedLanguage,
        tagsState = tagsState,
        selectedTagPosition = selectedTagPosition,
        urgencyState = urgencyState,
        couponState = couponState,
        couponExpiryState = couponExpiryState,
        showHeader = showHeader,
        showFooter = showFooter,
        courseDetail = courseDetail
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun AllCoursesContent(
    viewModel: GoalAllCoursesViewModel,
    pageModel: AllCoursesPageModel,
    context: Context,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedLanguage: DalteViaLanguage?,
    tagsState: MutableState<List<TagStats>?>,
    selectedTagPosition: MutableState<Int>,
    urgencyState: MutableState<ComponentStateItems?>,
    couponState: MutableState<Coupon?>,
    couponExpiryState: MutableState<Long>,
    showHeader: Boolean,
    showFooter: Boolean,
    courseDetail: CourseDetail?
) {
    // The layout has two constrained children: the scrolling course list and the bottom pricing
    // row. The list's bottom is linked to the row's top, so the list never runs under the bar.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        // courseListRef and bottomBarRef must both be used in constrainAs below, because each
        // child links to the other.
        val (courseListRef, bottomBarRef) = createRefs()
        val lazyListState = rememberLazyListState()

        // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the
        // LazyColumn inside.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyColumn(
                modifier = Modifier
                    .constrainAs(courseListRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomBarRef.top)
                        // With fillToConstraints, the list's height is the space between the
                        // parent's top and the bottom bar's top. Without it, the list would size
                        // to its content and could overlap the bar.
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxHeight()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = lazyListState
            ) {
                // The banner is the list's first item. It appears only when showFooter is false;
                // otherwise this item is empty.
                item {
                    if (!showFooter) {
                        val imageModifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth()
                            .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp)
                        // The image follows the current theme: lightImage when the colors are
                        // light, darkImage otherwise.
                        val imageUrl = getImageUrl(if (MaterialTheme.colors.isLight) lightImage else darkImage)
                        Image(
                            painter = rememberImagePainter(
                                data = imageUrl,
                                builder = { size(OriginalSize) }
                            ),
                            contentDescription = "",
                            modifier = imageModifier,
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }

                // When pageModel.tags is null or empty, the tag header and the course list are
                // both skipped. The list then shows only the banner item, if any.
                if (!pageModel.tags.isNullOrEmpty()) {
                    // Both branches below draw the same header. With showFooter true it is an
                    // ordinary item that scrolls away. Otherwise it is a stickyHeader that stays
                    // pinned at the top while the courses scroll beneath it.
                    if (showFooter) {
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colors.background)
                                    .padding(top = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The 1dp line and the language chip are both centred in one Box,
                                // so the chip sits on top of the divider.
                                Box(modifier = Modifier.wrapContentSize()) {
                                    Box(
                                        modifier = Modifier
                                            .height(1.dp)
                                            .fillMaxWidth()
                                            .align(Alignment.Center)
                                            .background(
                                                MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                                CornerShape(10.dp)
                                            )
                                    )
                                    // The chip shows the selected language's name, or "Course
                                    // language" when no language is chosen.
                                    CourseLanguageChip(
                                        Modifier.align(Alignment.Center),
                                        selectedLanguage?.language ?: "Course language"
                                    ) {
                                        // Tapping the chip opens the language bottom sheet for
                                        // this goal. Its third argument is "2" when showHeader is
                                        // true and "1" otherwise.
                                        CourseLanguagesBottomSheetDialogFragment
                                            .newInstance(goalId, goalTitle, if (showHeader) "2" else "1")
                                            .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
                                    }
                                }
                                // The row's titles and selection come from the view model's
                                // tagsFlow. The local tags list, by contrast, supplies event
                                // titles and is what updateTagSelection receives. An index from
                                // the row is used on both lists, so tags[index] needs the flow's
                                // list to be no longer than the local one.
                                val tagStats = viewModel.tagsFlow.collectAsState()
                                tagsState.currentTagStats()?.let { tags ->
                                    if (tags.size > 3) {
                                        // More than three local tags gives a tab row; three or
                                        // fewer gives a row of buttons. For example, four tags
                                        // make a TagsTabRow and three tags make three
                                        // TitleButtons.
                                        TagsTabRow(tagStats.value) { index, _ ->
                                            if (index != selectedTagPosition.currentInt()) {
                                                postTagSelectedEvent(
                                                    tags[index].titles, goalId, goalTitle, false, context,
                                                    "ZalteTia All Courses"
                                                )
                                            }
                                            // The position is written only after the event check
                                            // above. The comparison therefore sees the old
                                            // position: tapping the tag that is already selected
                                            // posts no event, but updateTagSelection still runs.
                                            viewModel.selectedTagPosition.value = index
                                            viewModel.updateTagSelection(index, tags)
                                        }
                                    } else {
                                        // This row fills the width. The sticky-header copy below
                                        // does not set fillMaxWidth.
                                        LazyRow(
                                            modifier = Modifier.fillMaxWidth(),
                                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)
                                        ) {
                                            // Each button shows an empty title or id when the
                                            // TagStats field is null. Its selected look comes from
                                            // the flow's isSelected flag, not from
                                            // selectedTagPosition.
                                            itemsIndexed(tagStats.value) { index, tag ->
                                                TitleButton(
                                                    tag.titles ?: "",
                                                    tag.id ?: "",
                                                    tag.isSelected,
                                                    onClick = {
                                                        if (index != selectedTagPosition.currentInt()) {
                                                            postTagSelectedEvent(
                                                                tag.titles, goalId, goalTitle, false, context,
                                                                "ZalteTia All Courses"
                                                            )
                                                        }
                                                        viewModel.selectedTagPosition.value = index
                                                        viewModel.updateTagSelection(index, tags)
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // stickyHeader is an ExperimentalFoundationApi call, which is why this
                        // function carries the OptIn.
                        stickyHeader {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colors.background)
                                    .padding(top = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(modifier = Modifier.wrapContentSize()) {
                                    Box(
                                        modifier = Modifier
                                            .height(1.dp)
                                            .fillMaxWidth()
                                            .align(Alignment.Center)
                                            .background(
                                                MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                                CornerShape(10.dp)
                                            )
                                    )
                                    CourseLanguageChip(
                                        Modifier.align(Alignment.Center),
                                        selectedLanguage?.language ?: "Course language"
                                    ) {
                                        CourseLanguagesBottomSheetDialogFragment
                                            .newInstance(goalId, goalTitle, if (showHeader) "2" else "1")
                                            .show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
                                    }
                                }
                                val tagStats = viewModel.tagsFlow.collectAsState()
                                tagsState.currentTagStats()?.let { tags ->
                                    if (tags.size > 3) {
                                        // The tab-row logic matches the footer variant: an event
                                        // is posted only for a new index, and then the position is
                                        // stored and the selection updated.
                                        TagsTabRow(tagStats.value) { index, _ ->
                                            if (index != selectedTagPosition.currentInt()) {
                                                postTagSelectedEvent(
                                                    tags[index].titles, goalId, goalTitle, false, context,
                                                    "ZalteTia All Courses"
                                                )
                                            }
                                            viewModel.selectedTagPosition.value = index
                                            viewModel.updateTagSelection(index, tags)
                                        }
                                    } else {
                                        LazyRow(
                                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)
                                        ) {
                                            // As above, button state comes from tagsFlow while the
                                            // click passes the local tags list to
                                            // updateTagSelection.
                                            itemsIndexed(tagStats.value) { index, tag ->
                                                TitleButton(
                                                    tag.titles ?: "",
                                                    tag.id ?: "",
                                                    tag.isSelected,
                                                    onClick = {
                                                        if (index != selectedTagPosition.currentInt()) {
                                                            postTagSelectedEvent(
                                                                tag.titles, goalId, goalTitle, false, context,
                                                                "ZalteTia All Courses"
                                                            )
                                                        }
                                                        viewModel.selectedTagPosition.value = index
                                                        viewModel.updateTagSelection(index, tags)
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The course list is one item after the tag header. Reading
                    // selectedTagPosition here makes this item recompose when the position
                    // changes. It also receives the outer lazyListState, the selected language's
                    // id (null when none) and showHeader.
                    pageModel.tags?.let { tags ->
                        item {
                            AllCoursesList(
                                selectedTagPosition.currentInt(),
                                tags,
                                goalTitle,
                                goalId,
                                viewModel,
                                selectedLanguage?.id,
                                lazyListState,
                                showHeader
                            )
                        }
                    }
                }
            }

            // The row is pinned to the parent's bottom and stretched between its start and end.
            // The LazyColumn's bottom constraint points at this row.
            Row(
                modifier = Modifier.constrainAs(bottomBarRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                // With no courseDetail, the row is empty and so takes no height; the list then
                // reaches the parent's bottom.
                if (courseDetail != null) {
                    val componentItems = urgencyState.currentComponentStateItems()
                    // The coupon card is shown only when the urgency strip is visible and a coupon code exists
                    if (componentItems?.isVisible == true && couponState.currentCoupon()?.code != null) {
                        // The headline is courseDetail.title() when the detail is active,
                        // otherwise its count as text. So an inactive detail with count 5 shows
                        // "5".
                        val title = if (courseDetail.isActive()) courseDetail.title() else courseDetail.count().toString()
                        val subtitle1 = courseDetail.subtitle().toString()
                        // The offer line joins price and period around fixed words. A price() of
                        // "499" and a period() of "per month" give "Get 499 per month @ Just".
                        val subtitle2 = "Get ${courseDetail.price()} ${courseDetail.period()} @ Just"

                        // The coupon card gets the expiry computed at first composition and the
                        // coupon itself. isAlternate is always true here, unlike PricingCard
                        // below.
                        DiscountedPricing(
                            monthlyCharge = title,
                            timeLeftMillis = couponExpiryState.currentLong(),
                            discountedPrice = subtitle1,
                            subscriptionText = subtitle2,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            screen = "ZalteTia All Courses",
                            isAlternate = true,
                            coupon = couponState.currentCoupon(),
                            onBuyClick = { _, _ ->
                                viewModel.couponCodeLiveData.value = couponState.currentCoupon()?.code
                                viewModel.postJoinGoalLead(goalId = goalId)
                            }
                        )
                    } else {
                        val title = if (courseDetail.isActive()) courseDetail.title() else courseDetail.count().toString()
                        val subtitle1 = courseDetail.subtitle().toString()
                        val subtitle2 = "Get ${courseDetail.price()} ${courseDetail.period()} @ Just"

                        // This card is used when the urgency strip is hidden or missing, or when
                        // the coupon or its code is null. isAlternate is true only for an inactive
                        // detail.
                        PricingCard(
                            monthlyCharge = title,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            screen = "ZalteTia All Courses",
                            isAlternate = !courseDetail.isActive(),
                            offerText = subtitle2,
                            discountedPrice = subtitle1,
                            onBuyClick = { _, _ ->
                                viewModel.joinLoading.value = true
                                viewModel.postJoinGoalLead(goalId = goalId)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * These accessors return the state's value. Called during composition, that read subscribes the
 * caller to later changes, as reading value directly would.
 */
private fun MutableState<Int>.currentInt(): Int = this.value

/**
 * Used for the coupon expiry passed to DiscountedPricing.
 */
private fun MutableState<Long>.currentLong(): Long = this.value

/**
 * Returns null when pageModel.tags was null when the state was built.
 */
private fun MutableState<List<TagStats>?>.currentTagStats(): List<TagStats>? = this.value

/**
 * Returns null when the store had no item for the urgency-strip key, which sends the bottom bar to
 * PricingCard.
 */
private fun MutableState<ComponentStateItems?>.currentComponentStateItems(): ComponentStateItems? = this.value

/**
 * Returns null when no coupon was stored for the goal; the coupon card then stays hidden.
 */
private fun MutableState<Coupon?>.currentCoupon(): Coupon? = this.value
