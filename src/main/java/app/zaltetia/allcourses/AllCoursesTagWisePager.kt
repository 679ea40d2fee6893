/*
 * Shows a horizontal pager of course lists with one page per tag, backed by
 * GoalAllCoursesViewModel. The pager follows an externally chosen page. Whenever the visible page
 * changes, it stores the tag index in the view model, asks the view model to load that tag's
 * courses, and sends two analytics events. Each page shows a shimmer placeholder while the shared
 * UI state is loading; otherwise it shows the courses mapped to its tag id, and CourseList asks
 * for more while the outer scroll is moving. TabRow draws the matching tag tabs and marks the
 * selected one by writing isSelected on each model.
 */
package app.zaltetia.allcourses

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import course.card.CourseCard
import supercourses.model.CourseItem as CourseData
import eventattributes.ClickAnalyticsEvent
import eventattributes.ExploreEvent
import events.GoalAnalyticsEvent
import app.analytics.events.GoalTrackEvent
import kotlinx.coroutines.launch
import app.pager.Shimmer as ShimmerEffect
import tabs.CourseCardRes
import tags.TagStatsModel
import app.norlazo.GoalAllCoursesViewModel

@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AllCoursesTagWisePager(
    page: Int,
    tabDataKeys: List<TagStatsModel>,
    goalName: String = "",
    goalId: String,
    viewModel: GoalAllCoursesViewModel,
    currentTagIdSelected: String = "",
    scrollState: ScrollState,
    shouldScroll: Boolean
) {
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // Keyed on both page and currentTagIdSelected, so picking a different tag id that maps to the
    // same page still scrolls. The scroll is launched in the remembered scope, so a key change
    // does not cancel a scroll already in flight.
    LaunchedEffect(key1 = page, key2 = currentTagIdSelected) {
        coroutineScope.launch {
            pagerState.scrollToPage(page)
        }
    }

    val uiState = viewModel.allSuperCoursesFlow.collectAsState().value

    // Holds the view model's own state object, remembered once. It is seeded from tabDataKeys only
    // when it is null or empty, so tags already in the view model win.
    val tabData = remember { viewModel.tagsData }
    if (tabData.value.isNullOrEmpty()) {
        tabData.value = tabDataKeys
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start, then again on each distinct change.
        // An index beyond tabData yields a null model, and that page change is ignored.
        snapshotFlow { pagerState.currentPage }.collect { index ->

            //tab data
            val model = tabData.value?.elementAtOrNull(index)

            //update current page tab id
            if (model != null) {
                viewModel.selectedTagPosition.value = index
                //get data
                viewModel.updateCourseLoading(model.id, goalId, false)
                // Arguments map by position: the event's goalId slot receives the label
                // "SubjectChanged-Tab", and its goalName slot receives the tag title.
                trackExplore(goalName, context, "SubjectChanged-Tab", model.title)
                // trackClick writes its goalName argument into the event's courseId field.
                trackClick(model.title ?: "", goalId, goalName, false, context, "ZalteTia All Courses")
            }
        }
    }

    // Page count comes from tabDataKeys while page content reads tabData. If the two differ in
    // size, extra pages get a null item and render nothing. User swiping is disabled while
    // shouldScroll is true.
    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !shouldScroll,
    ) {
        val item = tabData.value!!.elementAtOrNull(it)

        // isLoading is one flag for the whole state, so every page shows the shimmer while any
        // load is running.
        if (uiState.isLoading) {
            AllCoursesShimmer()
        }
        else if (item != null) {

            // A tag with no entry in coursesMap renders an empty page.
            val items = uiState.coursesMap?.get(item.id)

            if (items != null) {
                CourseList(viewModel, item, items, goalName, goalId, scrollState)
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CourseList(
    viewModel: GoalAllCoursesViewModel,
    selectedKey: TagStatsModel,
    courses: List<CourseData>,
    goalName: String,
    goalId: String,
    scrollState: ScrollState
) {
    val context = LocalContext.current
    // remember has no key, so this holds the hasMoreMap entry found at first composition. A new
    // holder later put into the map for this id is not seen.
    val hasMore = remember { mutableStateOf(viewModel.hasMoreMap[selectedKey.id]) }

    // Load more courses of this tag while the outer list scrolls and more are available
    if (!viewModel.isLoadingMore() && hasMore.value?.value == true && scrollState.isScrollInProgress) {
        trackGoalSelected(viewModel, goalId, selectedKey.id)
    }

    Column(modifier = Modifier.wrapContentHeight()) {

        courses.forEach {
            // Only id, title, language info, logo and goalId carry over from the course data; the
            // other two slots are passed null.
            val courseCard = GoalCourseModel(
                it.id,
                it.title,
                null,
                it.languageInfo,
                it.logo,
                null,
                goalId,
            )
            // A click logs a "SpecificCourseClicked" explore event, passing that label in the
            // goalId slot, and then opens DalteViaActivity with the course id and goal id.
            CourseCard(
                course = courseCard,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                source = goalName,
                onClick = {
                    trackExplore(goalName, context, "SpecificCourseClicked", courseCard.courseName)
                    DalteViaActivity.open(context, courseCard.courseId, courseCard.goalId, "ZalteTia All Courses")
                },
            )
        }
    }
}

@Composable
fun AllCoursesShimmer() {
    // Five 16dp bars separated by four 20dp gaps give 160dp of content, or 192dp with the 16dp
    // padding. The first bar is 90% wide and the rest are 80%.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(16.dp),      // Fixed height for the shimmer lines
            cornerRadius = 6.dp
        ) { }

        Spacer(modifier = Modifier.height(20.dp))

        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),      // Fixed height for the shimmer lines
            cornerRadius = 6.dp
        ) { }

        Spacer(modifier = Modifier.height(20.dp))

        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),      // Fixed height for the shimmer lines
            cornerRadius = 6.dp
        ) { }

        Spacer(modifier = Modifier.height(20.dp))

        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),      // Fixed height for the shimmer lines
            cornerRadius = 6.dp
        ) { }

        Spacer(modifier = Modifier.height(20.dp))

        ShimmerEffect(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(16.dp),      // Fixed height for the shimmer lines
            cornerRadius = 6.dp
        ) { }
    }
}

fun trackClick(
    clickText: String,
    goalId: String,
    goalName: String,
    isFirst: Boolean,
    context: Context,
    screen: String
) {
    ClickAnalyticsEvent()
        .apply {
            // isFirst becomes the click position value.
            clickPos(isFirst)
            text(clickText)
            pageName(screen)
            goalId(goalId)
            courseId(goalName)
        }
        .also {
            Analytics.track(GoalAnalyticsEvent(it), context)
        }

}

/**
 * The location is "ZalteTiaAllCourses~" plus screenName. For example, "Banking" gives
 * "ZalteTiaAllCourses~Banking".
 */
private fun trackExplore(screenName: String, context: Context, goalId: String, goalName: String?) {

    // Callers pass an action label as goalId, so the goalId field carries labels such as
    // "SpecificCourseClicked".
    ExploreEvent()
        .apply {
            goalId(goalId)
            where("ZalteTiaAllCourses~$screenName")
            goalName(goalName)
        }
        .also {
            // Every explore event is sent under the name "zaltetia_entity_explored".
            Analytics.track(GoalTrackEvent(it, "zaltetia_entity_explored"), context)
        }

}

/**
 * Sends no analytics; it only calls updateCourseLoading with the flag set to true, which is the
 * load-more path used by CourseList.
 */
fun trackGoalSelected(viewModel: GoalAllCoursesViewModel, goalId: String, id: String) {
    viewModel.updateCourseLoading(id, goalId, true)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    tabDataKeys: List<TagStatsModel>,
    selectedTabIndex: Int,
    onClick: (Int) -> Unit,
) {
    // indicator and divider are empty, so the selected tab is shown only through how CourseCardRes
    // draws its model.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        backgroundColor = MaterialTheme.colors.background,
        edgePadding = 16.dp,
        indicator = { },
        divider = { },
    ) {
        // isSelected is rewritten on every model at each composition, so exactly one model is true
        // when selectedTabIndex is in range and none otherwise. This writes into the caller's list
        // objects.
        tabDataKeys.forEachIndexed { index, topperModel ->
            topperModel.isSelected = index == selectedTabIndex
            CourseCardRes(
                Modifier.padding(top = 16.dp, bottom = 16.dp),
                topperModel
            ) { onClick(index) }
        }
    }
}
