/*
 * A composable slot that shows the lesson list for the selected date and routes its clicks to the
 * view model. A join or unjoin tap stores the series in the shared join state when both its id and
 * name are known. A series that is not joined is joined and logged at once. A joined series with
 * an id and name expands the modal bottom sheet instead of being unjoined here. The explore-goals
 * click is logged before the explore callback runs.
 */
package app.emptystate

import android.text.format.DateUtils
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.masterclass.dashboard.MasterclassLandingViewModel
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlinx.coroutines.launch
import app.masterclass.supergroup.MasterclassLandingSharedViewModel

/**
 * ModalBottomSheetState and animateTo come from the experimental Material API, so opt-in is
 * required.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class LiveClassesSlot(
    private val date: java.util.Date?,
    private val list: List<Any>,
    private val detailsViewModel: MasterclassLandingSharedViewModel,
    private val onLiveClassClicked: (MasterclassUILessonItem) -> Unit,
    private val viewModel: MasterclassLandingViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val joinData: MutableState<MasterclassJoinUnjoinData>,
    private val sheetState: ModalBottomSheetState,
    private val goalId: String,
    private val onExplore: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A null date counts as today and picks the no-live-classes-today message; any other day
        // gets the generic nothing-here text.
        val nothingHereMessage = if (DateUtils.isToday(date?.time ?: Date().time)) {
            R.string.no_live_classes_today_text
        } else {
            R.string.nothing_here_text
        }
        MasterclassLessonList(
            lessonList = list,
            courseDetailsViewModel = detailsViewModel,
            nothingHereMessage = stringResource(nothingHereMessage),
            onLessonCardClick = { liveClassItem -> onLiveClassClicked(liveClassItem) },
            onSeriesJoinUnjoinClick = { masterClassUiModel, index, isJoined ->
                if (masterClassUiModel.mcSeriesId != null && masterClassUiModel.mcSeriesName != null) {
                    // This is skipped when the id or name is missing, so the earlier join data
                    // stays in place.
                    joinData.value =
                        MasterclassJoinUnjoinData(
                            masterClassUiModel.mcSeriesId,
                            index,
                            masterClassUiModel.mcSeriesName,
                            isJoined,
                        )
                }
                if (!isJoined) {
                    // A null series id is sent as an empty string.
                    viewModel.joinUnjoinSeries(true, masterClassUiModel.mcSeriesId ?: "")
                    viewModel.trackJoinSeries(masterClassUiModel)
                } else if (masterClassUiModel.mcSeriesId != null && masterClassUiModel.mcSeriesName != null) {
                    // animateTo suspends, so it runs in the supplied coroutine scope rather than
                    // in the click handler.
                    scope.launch {
                        sheetState.animateTo(ModalBottomSheetValue.Expanded)
                    }
                }
            },
            onExploreOtherGoalsClick = {
                viewModel.trackCategoryClick("exploreOtherGoals", goalId)
                onExplore.invoke()
            },
        )
    }
}
