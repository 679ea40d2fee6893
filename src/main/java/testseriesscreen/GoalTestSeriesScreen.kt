package testseriesscreen

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.coaching.join.LoadingScreen
import app.ui.popularteachers.HeadingBar
import coil.compose.AsyncImage
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import lh0.GoalListState
import nh0.GoalTestSeriesListViewModel

/**
 * A goal's test series page: the section's pitch image (the light or dark one the caller hands, else
 * the page's), each series of the goal opening its sections screen, and a join button for the
 * goal's plans (the hosting fragment shows the subscription sheet). Inside the landing pager the
 * page has no heading bar. Both name the goal by the title the view model holds: the caller's,
 * else the goal's own as loaded.
 */
@Composable
fun GoalTestSeriesScreen(
    viewModel: GoalTestSeriesListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    pitchLightImage: String,
    pitchDarkImage: String,
    isInLandingViewPager: Boolean,
    isV3Goal: Boolean
) {
    val activity = LocalContext.current as Activity
    LaunchedEffect(key1 = goalId) {
        // A caller that hands no title (the landing's pager) leaves the goal's own title to load
        // first, so the page names the goal it sells.
        if (viewModel.goalTitle.isEmpty()) {
            viewModel.goalTitle = goalTitle.ifEmpty { runCatching { viewModel.fetchGoalTitle(goalId) }.getOrDefault("") }
        }
        viewModel.getGoalTestSeriesListPageData(goalId)
    }
    val dark = isSystemInDarkTheme()
    Column(modifier = Modifier.fillMaxSize()) {
        if (!isInLandingViewPager) HeadingBar("${viewModel.goalTitle} Test Series") { activity.finish() }
        when (val state = viewModel.goalListStateFlow.collectAsState().value) {
            is GoalListState.Loading -> LoadingScreen()
            is GoalListState.Error -> {
                Log.d("GoalTestSeries", state.error.toString())
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = "Couldn't load the test series.", color = if (dark) Color.White else Color.Black)
                    Button(onClick = { viewModel.getGoalTestSeriesListPageData(goalId) }) {
                        Text(text = "Retry")
                    }
                }
            }
            is GoalListState.Success -> {
                val page = state.data
                val pitch = if (dark) pitchDarkImage.ifEmpty { page.pitchImageUrl }
                else pitchLightImage.ifEmpty { page.pitchImageLightUrl }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    if (pitch.isNotEmpty()) item {
                        AsyncImage(model = pitch, contentDescription = null, modifier = Modifier.fillMaxWidth().height(160.dp))
                    }
                    items(page.testSeries) { series ->
                        Text(
                            text = series.details.name,
                            color = if (dark) Color.White else Color.Black,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { TestSeriesSectionsActivity.launchForTestSeries(activity, series.details.id) }
                                .padding(16.dp)
                        )
                    }
                    if (page.coursesFilter != null) item {
                        Button(
                            onClick = {
                                viewModel.postJoinGoalLead(goalId)
                                viewModel.joinLoadingLiveData.value = true
                            },
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        ) { Text(text = "Join ${viewModel.goalTitle}") }
                    }
                }
            }
        }
    }
}
