/*
 * Shows a goal's study-notes page in a Scaffold driven by the view model. On first composition it
 * fetches the title when none was passed and stores it on the view model. It then requests the
 * goal's list, and the view model's goalState flow chooses the body. The top bar shows the heading
 * only once isLoading is false, and the body shows page content, a skeleton, or nothing on error.
 */
package app.calnorel

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import drariro.goal.GoalDrariRoListViewModel
import app.ui.popularteachers.HeadingBar
import app.subscription.ui.showProfileSkeleton

@Composable
fun GoalDrariRoScreen(
    viewModel: GoalDrariRoListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    isLoading: Boolean,
    isPremium: Boolean,
) {


    // The screen must be hosted directly by an Activity, since the back button finishes it; any
    // other context makes this cast throw ClassCastException.
    val context = LocalContext.current as Activity
    // Held as state so the heading recomposes when the fetched title arrives; remember has no key,
    // so later changes to goalTitle are not picked up.
    var title by remember {
        mutableStateOf(goalTitle)
    }

    // The Unit key runs this once per entry into composition; the title is fetched before the list
    // request, so viewModel.goalTitle is already set when loading starts.
    LaunchedEffect(Unit) {

        if (goalTitle.isBlank() || goalTitle.isEmpty()) {
            title = viewModel.fetchGoalTitle(goalId).toString()
            viewModel.goalTitle = title
            viewModel.getGoalDrariRoList(goalId)
        } else {
            // Just load study notes if title is present
            viewModel.getGoalDrariRoList(goalId)
        }

    }

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {

            if (!isLoading) {
                HeadingBar(
                    headingText = "$title Study Notes",
                    onBackClick = { context.finish() },
                )
            } else {
                // A zero-height placeholder keeps the top bar empty while loading.
                Spacer(
                    modifier = Modifier.height(0.dp)
                )
            }
        },
        drawerScrimColor = Color(0xAA606060),
        content = {

            val state = viewModel.goalState.collectAsState().value
            when (state) {
                is GoalDrariRoListState.Data -> {

                    // Passes the local title, which may have been fetched above, and takes the
                    // images from the loaded model.
                    GoalPageContent(
                        viewModel,
                        state.goalDrariRoListPageModel,
                        goalId,
                        title,
                        parentFragmentManager,
                        state.goalDrariRoListPageModel.lightImage,
                        state.goalDrariRoListPageModel.darkImage,
                        selectedFilterKey,
                        isPremium
                    )

                    Log.d("faculty SUCCESS", state.goalDrariRoListPageModel.toString())
                }

                is GoalDrariRoListState.Loading -> {

                    Log.d("faculty Loading", "LOADING")
                    showProfileSkeleton()
                }

                is GoalDrariRoListState.Error -> {

                    // Errors are only logged, and the body stays blank.
                    Log.d("faculty error", state.error.toString())

                }
            }

        }
    )


}
