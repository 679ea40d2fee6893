package drariro

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import analyticsdata.EntityExploredAttributes
import app.analytics.events.Setting
import events.AnalyticsEvent9
import events.EntityExploredEvent
import goal.GoalPageHeader
import drariro.model.StudyNote
import app.zaltetia.allcourses.renderPlaceholderShimmer
import tags.TagStatsModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import drariro.goal.GoalDrariRoListViewModel

/**
 * A composable function that displays a list of study notes in a column.
 *
 * @param drariRo A list of StudyNote objects to be displayed.
 * @param goalData The GoalPageHeader object containing goal metadata.
 * @param viewModel The GoalDrariRoListViewModel handling the business logic.
 */
@Composable
fun DrariRoList(
    drariRo: List<StudyNote>,
    goalData: GoalPageHeader,
    viewModel: GoalDrariRoListViewModel,
) {
    Column {
        // Each click sends the goal id, not an id of the note.
        drariRo.forEach { studyNote ->
            DrariRoTags(
                studyNote = studyNote,
                goalData = goalData,
                onClick = {
                    viewModel.loading.value = true
                    viewModel.postJoinGoalLead(goalData.goalId)
                },
            )
        }
    }
}

/**
 * A composable function that displays study notes organized by tags in a horizontal pager.
 *
 * @param viewModel The GoalDrariRoListViewModel handling the business logic.
 * @param parentFragmentManager The FragmentManager for handling fragments.
 * @param goalData The GoalPageHeader object containing goal metadata.
 * @param tabDataKeys The list of TagStatsModel objects representing the tabs.
 * @param initialPage The initial page to be displayed.
 * @param swipeDisabled Boolean flag to disable swiping.
 * @param onPageChange Callback invoked when the page changes.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DrariRoTagWisePager(
    viewModel: GoalDrariRoListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: GoalPageHeader,
    tabDataKeys: List<TagStatsModel>,
    initialPage: Int,
    swipeDisabled: Boolean = false,
    onPageChange: (TagStatsModel, Int) -> Unit,
) {
    val pagerState = rememberPagerState(initialPage = initialPage)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()

    // rememberPagerState reads initialPage only on first composition, so later changes must scroll
    // explicitly. The scroll runs in the remembered scope, so it outlives this effect.
    LaunchedEffect(initialPage) {
        coroutineScope.launch {
            pagerState.scrollToPage(initialPage)
        }
    }
    // Keyed on pagerState only, so this collector keeps the tabDataKeys, goalData and onPageChange
    // from the composition that started it.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start and then on each page change, so the
        // initial page also triggers onPageChange, a chapter load and both analytics events.
        // tabDataKeys must not be empty: with no tabs the current page is 0 and indexing throws.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val tabs = tabDataKeys[page]
            onPageChange(tabs, page)
            viewModel.getChapterBySubject(tabs.id)
            trackDrariRoEvent(context = context, goalName = goalData.goalName, tagName = tabs.title)
            trackEntityExplored(goalName = goalData.goalName, context = context, "SubjectChanged", tabs.title)
        }
    }
    // With swipeDisabled, only user swipes are blocked; scrollToPage still moves the pager.
    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier.wrapContentSize(),
        state = pagerState,
        reverseLayout = false,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !swipeDisabled,
    ) {
        // Every page renders the same uiState, which holds the chapters loaded for the page last
        // reached.
        if (uiState.isLoading) {
            renderPlaceholderShimmer()
        } else {
            // A null drariRo renders nothing for the page.
            DrariRoList(
                drariRo = uiState.drariRo ?: return@HorizontalPager,
                goalData = goalData,
                viewModel = viewModel,
            )
        }
    }
}

/**
 * Tracks the study notes event by sending analytics data.
 *
 * @param context The context of the application.
 * @param goalName The name of the goal.
 * @param tagName The name of the tag.
 */
fun trackDrariRoEvent(context: Context, goalName: String, tagName: String) {
    sendDrariRoAnalytics(context = context, goalName = goalName, tagName = tagName)
}

private fun sendDrariRoAnalytics(context: Context, goalName: String, tagName: String) {
    val setting = Setting().apply {
        key = "ZalteTiaDrariRo"
        // Tag comes before goal, e.g. tag "Maths" and goal "SSC" give
        // "ZalteTiaDrariRo~Maths~SSC".
        value = "ZalteTiaDrariRo~$tagName~$goalName"
    }
    Analytics.trackEvent(
        AnalyticsEvent9(
            setting,
        ),
        context,
    )
}

/**
 * Tracks the entity explored event by sending analytics data.
 *
 * @param goalName The name of the goal.
 * @param context The context of the application.
 * @param category The category of the event.
 * @param clickText The click text of the event.
 */
fun trackEntityExplored(goalName: String, context: Context, category: String, clickText: String) {
    val entityExplored = EntityExploredAttributes().apply {
        this.category = category
        // The goal goes in the label and the tag in the action, e.g. "ZalteTiaDrariRo~SSC"
        // and "Maths".
        this.entityName = "ZalteTiaDrariRo~$goalName"
        this.clickText = clickText
    }
    Analytics.trackEvent(
        EntityExploredEvent(
            entityExplored,
            "zaltetia_entity_explored",
        ),
        context,
    )
}
