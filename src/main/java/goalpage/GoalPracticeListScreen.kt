/*
 * Renders a goal's practice-question page. On first composition it fetches the goal title if none
 * was given, then asks the view model to load the page data. The Scaffold collects the view
 * model's stateFlow and shows a skeleton while loading, the page content once data arrives, and
 * only a log entry on error.
 */
package goalpage

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.ui.popularteachers.HeadingBar
import practiceviewmodel.GoalPracticeViewModel
import app.subscription.ui.showProfileSkeleton

@Composable
fun GoalPracticeListScreen(
    viewModel: GoalPracticeViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    showHeading: Boolean,
    isFilterd: Boolean
) {
    // The composition's context must be an Activity, or this cast throws; the activity is closed
    // when the back button is pressed.
    val activity = LocalContext.current as Activity
    // Holds the title shown in the heading. It is seeded once from the parameter, so later changes
    // to goalTitle are not picked up, and it is replaced by the fetched title when the passed
    // title is blank.
    val goalTitleState = remember { mutableStateOf(goalTitle) }
    // Keyed on Unit, so it runs once each time the screen enters composition, not on recomposition
    // or when goalId changes.
    LaunchedEffect(Unit) {
        if (goalTitle.isNotBlank()) {
            viewModel.loadPageData(goalId)
        } else {
            // No title was passed in, so fetch it before loading the page
            val title = viewModel.loadGoalTitle(goalId)
            // The fetched title is stored before setGoalTitle and loadPageData run, so the view
            // model has it before the page loads.
            goalTitleState.value = title.toString()
            viewModel.setGoalTitle(goalTitleState.value)
            viewModel.loadPageData(goalId)
        }
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // The top bar shows HeadingBar only when showHeading is false; otherwise a zero-height Spacer
    // fills the slot.
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        scaffoldState = scaffoldState,
        topBar = {
            if (!showHeading)
                HeadingBar(
                    headingText = "${goalTitleState.value} Practice Questions",
                    onBackClick = { activity.finish() }
                )
            else
                Spacer(modifier = Modifier.height(0.dp))
        },
        drawerScrimColor = Color(0xAA606060),
        content = {
            val state = viewModel.stateFlow.collectAsState().value

            when (state) {
                GoalPracticeListState.Loading -> {
                    Log.d("faculty Loading", "LOADING")
                    showProfileSkeleton()
                }

                is GoalPracticeListState.Data -> {
                    // Takes the title from local state, so a fetched title also reaches the
                    // content.
                    GoalPageContent(
                        viewModel,
                        (state as GoalPracticeListState.Data).goalPracticeListPageModel,
                        goalId,
                        goalTitleState.value,
                        parentFragmentManager,
                        selectedFilterKey,
                        isFilterd
                    )

                    Log.d(
                        "faculty SUCCESS", (state as GoalPracticeListState.Data)
                            .goalPracticeListPageModel.toString()
                    )
                }

                is GoalPracticeListState.Error -> {
                    // The Error branch only logs and draws nothing in the content area.
                    Log.d(
                        "faculty error", (state as GoalPracticeListState.Error)
                            .error.toString()
                    )
                }
            }
        }
    )
}
