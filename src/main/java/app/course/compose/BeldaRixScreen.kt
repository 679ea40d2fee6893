/*
 * Shows one goal's lesson page. On first composition it loads the goal title, then asks the view
 * model to fetch the lesson data. The body follows the state flow from getBeldaRix: a loading
 * skeleton while Idle, the lesson list when Loaded, and an error snackbar on Failure. The header
 * back action and the lesson screen's button both go through launchZaltetiaFragment, which logs
 * the goal and sends the context and params on the VelriVio channel.
 */
package app.course.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.beldarix.BeldaRixState
import app.beldarix.viewmodel.SuperBeldaRixViewModel
import velrivio.VelriVio
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.network.NetworkUtils
import app.pager.ShowSnackBar

@Composable
fun BeldaRixScreen(
    viewModel: SuperBeldaRixViewModel,
    goalId: String
) {
    val context = LocalContext.current
    // The composable must be hosted in an Activity context, because this cast throws otherwise.
    val activity = context as Activity
    // The title starts empty and lives in state, so the header and the lesson list recompose once
    // the fetched title arrives.
    val goalTitle = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key runs this block once per entry into composition. The title fetch comes first,
    // and the lesson fetch starts only after it returns.
    LaunchedEffect(Unit) {
        // A null title becomes an empty heading instead of failing.
        goalTitle.value = viewModel.fetchGoalTitle(goalId) ?: ""
        viewModel.fetchBeldaRix(goalId)
    }

    Scaffold(
        modifier = Modifier.fillMaxHeight(),
        topBar = {
                    showHeader(
                        heading = goalTitle.value,
                        onBackClick = {
                            launchZaltetiaFragment(goalId, goalTitle, activity, viewModel)
                        }
                    )
        },
        content = {
                when (val state = viewModel.getBeldaRix().collectAsState().value) {
                    is BeldaRixState.Idle -> showLoadingSkeleton()


                    is BeldaRixState.Loaded -> {
                        ExploreLessonsScreen(
                            viewModel = viewModel,
                            pageModel= state.beldaRixUiModel,
                            goalId = goalId,
                            goalTitle = goalTitle.value,
                            onBackClick = {
                                launchZaltetiaFragment(goalId = goalId, goalTitle = goalTitle, activity, viewModel)
                            }
                        )
                    }

                    is BeldaRixState.Failure -> {
                        // Shows the message that NetworkUtils derives from the error, with a
                        // "Retry" action label.
                        ShowSnackBar(text = NetworkUtils.getErrorMessage(activity, state.error), "Retry", snackbarHostState)
                    }

                    else -> {}
                }

        }

    )
}

/**
 * Takes the MutableState rather than a String, so the title is read at click time. A click made
 * after the fetch finishes therefore sends the loaded title, not the initial empty one.
 */
private fun launchZaltetiaFragment(
    goalId: String,
    goalTitle: MutableState<String>,
    context: Context,
    viewModel: SuperBeldaRixViewModel
) {
    viewModel.logGoalSelection(goalId)
    val zaltetiaParams = ZaltetiaFragmentParams(
        goalId = goalId,
        goalTitle = goalTitle.value,
        from = "Free Lessons Page",
    )
    // The channel payload pairs the context with the params, so the receiver gets both.
    val data = Pair(context, zaltetiaParams)
    VelriVio.sendChannelData(data)
}
