/*
 * Draws the goal selection screen: on first composition it asks the view model for goals, then
 * renders whatever UI state the view model emits. The header has a back icon that finishes the
 * activity, a title and a search icon that opens goal search. While isLoading is true, a thin
 * gradient strip takes the header's place. The body shows a snackbar on error, the goal page on
 * success and a loading skeleton otherwise.
 */
package goalselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIState
import com.dornerio.tbapp.network.NetworkUtils.NetworkErrorHandler
import com.dornerio.tbapp.tb_super.R
import loading.LoadingSkeletonScreen
import tellaNia.TellaNiaViewModel
import app.prefs.AppPrefs
import app.pager.ShowSnackBar
import palette.gradientEndColor
import palette.gradientStartColor
import theme.headerTitleColor
import theme.headerTitleTextStyle

@Composable
fun GoalSelectionScreen(
    viewModel: TellaNiaViewModel,
    goalIds: String,
    categoryIds: String,
    isLoading: Boolean,
    isFromCategories: Boolean,
    title: String? = null,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    val uiState = viewModel.uiState.collectAsState()

    // Read only once, because remember keeps the first value while the screen stays in
    // composition.
    val goalSuffix = remember { RemoteConfigHelper.getInstance().getGoalPagePassesPacksKey() }

    // The default title swaps the literal word "Passes" in the all_passes string for the
    // remote-config suffix; a string without that word is shown unchanged.
    var goalSearchQuery by remember {
        mutableStateOf(context.getString(R.string.all_passes).replace("Passes", goalSuffix))
    }

    // Holds the selected goal id for the page; it is empty until the effect below reads it from
    // preferences.
    var goalSearchText by remember { mutableStateOf("") }

    // Keyed on Unit, so the load runs once, and later changes to goalIds or categoryIds start no
    // new load.
    LaunchedEffect(Unit) {
        goalSearchText = AppPrefs.getSelectedGoalId()
        // Only a categories entry with non-empty ids loads category goals; for example,
        // isFromCategories true with categoryIds empty still takes the V2 call with both id
        // strings.
        if (isFromCategories && categoryIds.isNotEmpty()) {
            viewModel.getCategoryGoals(categoryIds)
        } else {
            viewModel.getGoalsForV2GoalSelection(goalIds, categoryIds)
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (!isLoading) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.primarySurface)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_left_dark_mode),
                            contentDescription = "Back icon",
                            modifier = Modifier.padding(end = 16.dp).backClickModifier(context),
                        )
                        Text(
                            text = goalSearchQuery,
                            color = headerTitleColor,
                            style = headerTitleTextStyle,
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_search_white),
                        contentDescription = "Search icon",
                        modifier = Modifier.size(18.dp).searchClickModifier(context),
                    )
                }
            } else {
                // Thin gradient strip shown in place of the header
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Brush.horizontalGradient(listOf(gradientStartColor, gradientEndColor))),
                )
            }
        },
    ) {
        // Error and Success get their own branches; any other state falls through to the skeleton.
        val success2 = uiState.value
        if (success2 is GoalSelectionUIState.Error) {
            // The message is built from the error by NetworkErrorHandler, and the retry label and
            // host state are passed along with it.
            ShowSnackBar(
                NetworkErrorHandler.getMessage(context, (uiState.value as GoalSelectionUIState.Error).error),
                stringResource(R.string.retry_caps),
                snackbarHostState,
            )
        } else if (success2 is GoalSelectionUIState.Success) {
            val uiModel = (uiState.value as GoalSelectionUIState.Success).uiModel
            if (isFromCategories) {
                // Assigned on every composition of a success state; a null title falls back to the
                // same default as the initial value.
                goalSearchQuery = title ?: context.getString(R.string.all_passes).replace("Passes", goalSuffix)
            }
            // goalSearchText may still be empty if the effect has not yet read preferences.
            GoalSelectionPage(uiModel, goalSearchText, categoryIds, viewModel, isFromCategories, isLoading)
        } else {
            LoadingSkeletonScreen()
        }
    }
}
