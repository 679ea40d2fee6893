/*
 * Shows a goal's educators page inside a bottom-sheet scaffold and reacts to the view model's page
 * state. On first composition it loads the goal's content, first fetching a title for the goal
 * when none was passed in. The top bar shows that title, or nothing in compact mode. The body
 * shows a loading skeleton, the loaded page, or nothing on error. A subjects panel is laid out as
 * the sheet.
 */
package educators

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.zaltetia.educators.RenderAllEducatorsPage
import app.subscription.ui.showFeedSkeleton
import app.ui.popularteachers.HeadingBar
import app.compose.AppTextStyles
import app.zaltetia.educators.viewmodel.AllEducatorsViewModel
import com.dornerio.tbapp.resource_module.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllEducatorsScreen(
    viewModel: AllEducatorsViewModel, goalId: String, goalTitle: String,
    from: String, compact: Boolean, isPaid: Boolean
) {

    val context = LocalContext.current
    // The cast fails with a ClassCastException if the composable is hosted by a context that is
    // not an Activity. The back button needs that Activity so it can finish it.
    val activity = context as Activity
    // Holds the title as state, so a fetched title replaces the passed one and the top bar
    // recomposes with it.
    val prefGoalTitle = remember { mutableStateOf(goalTitle) }
    // The Unit key makes this run once, when the screen first enters composition, and not on later
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        // Both branches track the screen view and load content. The blank-title branch first
        // fetches the title and stores it in local state and in the view model.
        if (goalTitle.isNullOrBlank()) {
            // No title was passed in, so fetch it for the goal
            prefGoalTitle.value = viewModel.fetchGoalTitle(goalId).toString()
            viewModel.setGoalTitle(prefGoalTitle.value)
            viewModel.trackScreenView(goalId)
            viewModel.loadGoalContent(goalId)
        } else {
            viewModel.trackScreenView(goalId)
            viewModel.loadGoalContent(goalId)
        }
    }
    val sheetScaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // With a peek height of zero, the sheet is fully hidden while collapsed. It can still be
    // dragged because gestures are enabled.
    BottomSheetScaffold(
        sheetContent = { SubjectsPanel() },
        modifier = Modifier.fillMaxWidth(),
        scaffoldState = sheetScaffoldState,
        sheetGesturesEnabled = true,
        sheetPeekHeight = 0.dp,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetElevation = 8.dp,
        drawerScrimColor = Color(0xAA606060),
        topBar = {
            if (!compact) {
                HeadingBar(prefGoalTitle.value + " Super Teachers", onBackClick = {
                    activity.finish()
                })
            } else {
                // In compact mode, a zero-height spacer stands in for the heading, so the top bar
                // takes no space.
                Spacer(modifier = Modifier.height(0.dp))
            }
        }

    ) {
        val pageState by viewModel.pageState.collectAsState()
        when (pageState) {
            is AllEducatorsPageState.Data -> {
                // The page state is a delegated property, so it cannot be smart-cast. That is why
                // each branch casts it explicitly.
                val loadedState = pageState
                // The paid flag is passed on as the page's multi-tag switch.
                RenderAllEducatorsPage(
                    viewModel,
                    (loadedState as AllEducatorsPageState.Data).allEducatorsPageModel,
                    goalId,
                    prefGoalTitle.value,
                    isMultiTagEnabled = isPaid
                )
                // This log call runs during composition, so it repeats on every recomposition of
                // this branch.
                Log.d("faculty SUCCESS", loadedState.allEducatorsPageModel.toString())
            }
            AllEducatorsPageState.LoadingState -> {
                Log.d("faculty Loading", "LOADING")
                showFeedSkeleton()
            }
            is AllEducatorsPageState.Error -> {
                val errorState = pageState
                Log.d("faculty error", (errorState as AllEducatorsPageState.Error).error.toString())
                // On error, nothing is drawn. The error is only logged.
                Spacer(modifier = Modifier.width(0.dp))
            }

        }
    }
}

/**
 * Lays out the sheet's content: a header row with a title and a close icon, then a divider.
 */
@Composable
fun SubjectsPanel() {
    Column() {
        Row(modifier = Modifier.padding(16.dp)) {
            Text("Subjects", style = AppTextStyles.title())
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .background(Color.Transparent)
                    .size(18.dp, 18.dp)
                    .padding(5.dp)
            )
        }
        Divider(modifier = Modifier.padding(top = 16.dp))
        // This fixed spacer gives the otherwise empty sheet a height of about 500 dp.
        Spacer(modifier = Modifier.height(500.dp))
    }
}
