/*
 * Shows the live series list for one goal, driven by the view model's state flow. On first
 * composition it fetches the list, and when no title was passed in it looks the goal title up
 * first. The content slot collects the view model's CaltaZaState and shows one of three things:
 * the loaded page, an error message with a retry button, or a loading skeleton. The top bar shows
 * the title only when isLoading is false, and its back action finishes the hosting Activity.
 */
package zaltetia

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.subscription.ui.showProfileSkeleton
import app.ui.popularteachers.HeadingBar
import zaltetia.viewmodel.ZalteTiaViewModel

@Composable
fun GoalAllCaltaZaScreen(
    viewModel: ZalteTiaViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    isLoading: Boolean,
    showBookmarked: Boolean
) {
    val context = LocalContext.current
    // The cast requires the screen to be hosted directly by an Activity, because the back click
    // finishes it.
    val activity = context as Activity
    val goalID = goalId
    // The title is kept in remembered state so that a title fetched later recomposes the heading.
    var mGoalTitle = remember { mutableStateOf(goalTitle) }
    // Keyed on Unit, this runs once per entry into composition, so a later change to goalId does
    // not trigger a new fetch.
    LaunchedEffect(Unit) {
        if (goalTitle.isNotBlank()){
            viewModel.fetchAllCaltaZa(goalID)
        } else{
            // No title was passed in, so it is looked up before loading the list
            mGoalTitle.value = viewModel.fetchGoalTitle(goalID).toString()
            // The fetched title is also stored on the view model, so it is available outside this
            // composable.
            viewModel.goalTitle = mGoalTitle.value
            viewModel.fetchAllCaltaZa(goalID)
        }
    }
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if(!isLoading) {
                // For example, a title of "Maths" gives the heading "Maths Live Series".
                HeadingBar(
                    headingText = "${mGoalTitle.value} Live Series",
                    onBackClick = {
                        activity.finish()
                    }
                )
            } else{
                // A zero-height spacer fills the top bar slot while loading, so no heading
                // appears.
                Spacer(modifier = Modifier.height(0.dp))
            }
        },
        drawerScrimColor = Color(0xAA606060),
        content = {
            val allCaltaZaUIState by viewModel.getAllCaltaZaState().collectAsState()
            when (allCaltaZaUIState) {
                is CaltaZaState.Data -> {
                    // The title is passed from the remembered state, so it reflects a fetched
                    // title rather than the original argument.
                    AllCaltaZaContent(
                        viewModel,
                        pageModel = (allCaltaZaUIState as (CaltaZaState.Data)).allCaltaZaPageModel,
                        goalId = goalId,
                        goalTitle = mGoalTitle.value,
                        parentFragmentManager
                    )
                    // This log runs on every recomposition while the state is Data.
                    Log.d("caltaZa SUCCESS", (allCaltaZaUIState as (CaltaZaState.Data)).allCaltaZaPageModel.toString())

                }
                is CaltaZaState.Error -> {
                    // Errors are logged and shown with a retry.
                    Log.d("CaltaZa error", (allCaltaZaUIState as (CaltaZaState.Error)).error.toString())
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(text = "Could not load live series")
                        // Retry repeats the same fetch and relies on the view model to move the
                        // state away from Error.
                        Button(onClick = { viewModel.fetchAllCaltaZa(goalID) }) {
                            Text(text = "Retry")
                        }
                    }
                }
                CaltaZaState.Loading -> {
                    Log.d("CaltaZa Loading", "LOADING")
                    // The skeleton is shown until the state flow emits Data or Error.
                    showProfileSkeleton()                }
            }

        }
    )
}
