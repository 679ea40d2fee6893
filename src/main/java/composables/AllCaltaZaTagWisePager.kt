/*
 * Shows a horizontal pager with one page per entry of tabDataKeys, where each page lists series
 * cards from the view model's shared UI state, or a shimmer while that state is loading. The index
 * parameter moves the pager from outside through one effect. A second effect watches the current
 * page and, on each change, tells the caller, asks the view model to load that tag, and sends two
 * analytics events. The pager's height cap starts at 500dp and is only ever raised by the measured
 * height. The two helpers at the end build a Setting keyed "ZalteTiaCaltaZa" and pass it to
 * Analytics.track.
 */
package composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.analytics.Analytics
import app.analytics.events.Setting
import events.AnalyticsEvent9
import tags.TagStatsModel
import goal.GoalPageHeader
import kotlinx.coroutines.launch
import zaltetia.viewmodel.ZalteTiaViewModel as SuperCoachingViewModel
import zaltetia.trackEntityExplored
import app.zaltetia.allcourses.renderPlaceholderShimmer

/**
 * The page collector reads tabDataKeys at the current page, and it does so for page 0 as soon as
 * it starts, so the list needs at least one entry.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AllCaltaZaTagWisePager(
    viewModel: SuperCoachingViewModel,
    parentFragmentManager: FragmentManager,
    goalData: GoalPageHeader,
    tabDataKeys: List<TagStatsModel>,
    index: Int,
    disableScroll: Boolean = false,
    onPageChange: (TagStatsModel, Int) -> Unit
) {

    // Remembered state: it keeps its value across recompositions, and raising it triggers one.
    var curMaxHeight by remember { mutableStateOf(500.dp) }

    val context = LocalContext.current
    val density = LocalDensity.current
    val pagerState = rememberPagerState()
    val uiData = viewModel.uiState.collectAsState().value
    val coroutineScope = rememberCoroutineScope()

    // This reruns each time index changes. The scroll is launched in the remembered composition
    // scope rather than the effect's own scope, so when index changes again, an animation already
    // running is not cancelled with the old effect.
    LaunchedEffect(index) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }


    // pagerState is remembered, so this collector starts once. snapshotFlow emits the starting
    // page right away and then each distinct new page, so the first tab is reported, loaded and
    // tracked on first display.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChange(tabDataKeys[page], page)
            // Every page renders the same uiData.caltaZaItems, so this reload is what makes a
            // page show its own tag's series.
            viewModel.onSubjectSelected(tabDataKeys[page].id, goalData.goalId)

            // Pages change both by swipe and by the index animation, so both paths send these
            // events.
            trackCaltaZaEvent(
                context = context,
                goalName = goalData.goalName,
                tabName = tabDataKeys[page].title
            )

            trackEntityExplored(
                goalName = goalData.goalName,
                context = context,
                category = "SubjectChanged",
                clickText = tabDataKeys[page].title
            )
        }
    }

    HorizontalPager(
        count = tabDataKeys.size,
        modifier = Modifier
            .wrapContentHeight()
            .heightIn(max = curMaxHeight)
            .onGloballyPositioned { coordinates ->
                // The measured pixel height is converted to dp
                with(density) { coordinates.size.height.toDp() }
                    .let {
                        // The cap is assigned only when the measured height is larger, so it never
                        // shrinks.
                        if (curMaxHeight < it) {
                            curMaxHeight = it
                        }
                    }
            },
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !disableScroll
    ) {
        // One shared loading flag decides this for every page at once, so all pages show the
        // shimmer together.
        if (uiData.isLoading.not()){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // A null item list leaves the column empty, with no cards.
            uiData.caltaZaItems?.forEach {
                SeriesCard(
                    viewModel,
                    Modifier.padding(10.dp),
                    seriesData = it,
                    parentFragmentManager = parentFragmentManager,
                    goalData = goalData
                )
            }

        }
        }else
        {
           renderPlaceholderShimmer()
        }


    }
}


/**
 * This public entry point only delegates to the private sender below.
 */
fun trackCaltaZaEvent(context: Context, goalName: String, tabName: String) {
    sendCaltaZaAnalytics(
        context, goalName, tabName
    )
}

private fun sendCaltaZaAnalytics(context: Context, goalName: String, tabName: String) {
    // A new Setting is built for each call and passed to the event, so no state is shared between
    // calls.
    val setting = Setting()
    setting.key = "ZalteTiaCaltaZa"
    // The fields are joined with "~". For example, tab "Maths" and goal "SSC" give
    // "ZalteTiaCaltaZa~Maths~SSC".
    setting.value = "ZalteTiaCaltaZa~$tabName~$goalName"
    // The Setting is wrapped in AnalyticsEvent9 and sent together with the caller's context.
    Analytics.track(
        event = AnalyticsEvent9(setting),
        context = context
    )

}
