/*
 * Shows one page per tag in a horizontal pager and reports page changes. The view model's practice
 * state feeds every page, each showing a shimmer while loading or the practice list otherwise. On
 * the first page and on each later page change, the pager calls the caller's callback, makes the
 * view model select that tag's id, and sends two analytics events. A new initialPage animates the
 * pager to that page, which then follows the same reporting path.
 */
package practice.tagwise

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import analyticsdata.EntityExploredAttributes
import app.analytics.events.Setting
import app.zaltetia.allcourses.renderPlaceholderShimmer
import events.EntityExploredEvent
import analyticsevents.SettingEvent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import goal.GoalPageHeader
import kotlinx.coroutines.launch
import practices.PracticeData
import tags.TagStatsModel
import practiceviewmodel.GoalPracticeViewModel

@Composable
fun PracticeList(practices: List<PracticeData>, goalData: GoalPageHeader, viewModel: GoalPracticeViewModel) {
    practices.forEach {
        PracticeItem(practice = it, goalData) {
            // The view model's selection flag is set to true before it is asked to open the
            // practice for this goal's id.
            viewModel.practiceSelected().value = true
            viewModel.openPractice(goalData.goalId)
        }
        Spacer(Modifier.height(8.dp))
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PracticeTagWisePager(
    viewModel: GoalPracticeViewModel,
    parentFragmentManager: FragmentManager,
    goalData: GoalPageHeader,
    tabDataKeys: List<TagStatsModel>,
    initialPage: Int,
    isScrollDisabled: Boolean = false,
    onPageChange: (tabData: TagStatsModel, index: Int) -> Unit
) {
    val context = LocalContext.current
    // The initial page is used only when the state is first remembered, so later changes to
    // initialPage come from the effect below.
    val pagerState = rememberPagerState(initialPage)
    val pagerCoroutineScope = rememberCoroutineScope()
    val state by viewModel.practiceState().collectAsState()

    // Scroll to the requested page whenever it changes
    LaunchedEffect(key1 = initialPage) {
        // Launching in the composition's scope keeps a running animation from being cancelled when
        // a newer initialPage restarts the effect.
        pagerCoroutineScope.launch {
            pagerState.animateScrollToPage(initialPage)
        }
    }

    // Report every page change to the caller, the view model and analytics
    LaunchedEffect(key1 = pagerState) {
        // snapshotFlow emits the current page once at start and again on each distinct change, so
        // the starting page is reported too. tabDataKeys must have an entry at every index the
        // pager reports.
        snapshotFlow { pagerState.currentPage }.collect { index ->
            tabDataKeys[index].let {
                onPageChange(it, index)
            }
            viewModel.selectTag(tabDataKeys[index].id)
            trackPracticeView(context, goalData.goalName, tabDataKeys[index].title)
            trackEntityExplored(goalData.goalName, context, "SubjectChanged", tabDataKeys[index].title)
        }
    }
    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier.padding(bottom = 36.dp).wrapContentSize(),
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !isScrollDisabled
    ) { index ->
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Page content does not depend on index, so every page renders the same view model
            // state.
            if (state.isLoading) {
                renderPlaceholderShimmer()
            } else {
                // When practices is null, the page is an empty column.
                state.practices?.let {
                    PracticeList(practices = it, goalData, viewModel)
                }
            }
        }
    }
}

/**
 * Delegates to the private sender with the same arguments in the same order.
 */
fun trackPracticeView(
    context: Context,
    name: String,
    section: String
) {
    sendPracticeEvent(
        context,
        name,
        section
    )
}

private fun sendPracticeEvent(context: Context, name: String, section: String) {

    val setting = Setting()
    setting.key = "ZalteTiaPractice"
    // Section comes before name. For section "Maths" and name "SSC" this gives
    // "ZalteTiaPractice~Maths~SSC".
    setting.value = "ZalteTiaPractice~$section~$name"

    Analytics.track(
        SettingEvent(setting), context
    )
}

fun trackEntityExplored(goalName: String, context: Context, category: String, clickText: String) {
    val entityExplored = EntityExploredAttributes()
    entityExplored.setCategory(category)
    // For goal "SSC" the entity name is "ZalteTiaPractice~SSC". The pager passes "SubjectChanged"
    // as the category and the tab title as the click text.
    entityExplored.setEntityName("ZalteTiaPractice~$goalName")
    entityExplored.setClickText(clickText)
    val appEvent =
        EntityExploredEvent(
            entityExplored, "zaltetia_entity_explored"
        )
    Analytics.track(appEvent, context)
}
