/*
 * Builds a Compose landing screen for one masterclass group, reading the group and goal ids from
 * its arguments. setupFragment makes a fragment-scoped view model and an activity-scoped shared
 * one, then starts the first loads for the argument group. It reloads lessons and banners when the
 * shared view model reports another super group. renderFragmentContent draws the header slot and
 * the lesson list inside a modal sheet that confirms leaving a series, while tapped lessons and
 * deeplinks go to AnalyticsDispatcher.
 */
package app.emptystate

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.compose.AppTextStyles
import app.compose.ComposeFragment
import app.masterclass.MasterclassSeriesRepoImpl
import app.masterclass.dashboard.MasterclassLandingViewModel
import app.masterclass.supergroup.MasterclassLandingSharedViewModel
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroupSelectionBundle
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.resource_module.R
import dispatch.AnalyticsDispatcher
import kotlinx.coroutines.launch
import lessonitems.LessonListItemType
import masterclass.LiveLessonClickEvent
import masterclass.RecordedLessonClickEvent
import masterclass.domain.usecases.GetMasterclassAppBannersUseCase
import masterclass.domain.usecases.GetMasterclassGroupingsUseCase
import masterclass.domain.usecases.GetMasterclassLessonsUseCase
import masterclass.domain.usecases.GetMasterclassPreviousLessonsByGroupTagIdUseCase
import masterclass.domain.usecases.JoinUnjoinMasterclassSeriesUseCase
import masterclass.domain.usecases.LandingMasterclassLessonsUseCase
import masterclass.domain.usecases.MasterclassSeriesTitleUseCase
import masterclass.domain.usecases.PostEnrollUserInGoalUseCase
import masterclass.domain.usecases.PostSelectedGroupTagIdUseCase
import masterclass.domain.usecases.SetSelectedGroupTagIdUseCase

/**
 * The masterclass landing page: MasterclassLandingActivity hands it the extras that
 * MasterclassLandingBundle packed (group tag, super groups, goal, source) as its arguments. It
 * shows the day's classes of the group (the header, then the lessons or the suggested past ones),
 * joins a series at once and asks before leaving one.
 */
class DailyTimelineFragment : ComposeFragment() {

    /**
     * Readable from outside but set only in setupFragment, which must run before any other member
     * touches it.
     */
    lateinit var viewModel: MasterclassLandingViewModel
        private set
    private lateinit var sharedViewModel: MasterclassLandingSharedViewModel

    /**
     * Both ids are read from the arguments on each access and fall back to an empty string when
     * absent.
     */
    private val groupTagId: String get() = arguments?.getString("groupTagId") ?: ""
    private val goalId: String get() = arguments?.getString("goalId") ?: ""

    override fun setupFragment() {
        viewModel = ViewModelProvider(this, LandingViewModelFactory())[MasterclassLandingViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[MasterclassLandingSharedViewModel::class.java]
        // A choice reloads only when it differs from the current selection, or from the argument
        // group while nothing is selected yet. With groupTagId "g1" and no selection, choosing
        // "g1" does nothing; choosing "g2" posts that id and reloads its lessons and banners.
        sharedViewModel.selectedSuperGroup.observe(this) { group ->
            if (group.id != (viewModel.getSelectedSuperGroup().value?.id ?: groupTagId)) {
                viewModel.postSelectedGroupTagId(group.id)
                viewModel.getLessonsByDateAndGroupTagID(group.id, goalId)
                viewModel.getAppBannersByGroupTagID(group.id)
            }
        }
        // The first loads use the argument group; the groupings are fetched only here, not on a
        // later group change.
        viewModel.getMasterclassGroupings(groupTagId)
        viewModel.getLessonsByDateAndGroupTagID(groupTagId, goalId)
        viewModel.getAppBannersByGroupTagID(groupTagId)
    }

    /** Picks another super group: the sheet's choice comes back through the shared view model. */
    private fun exploreOtherGroups() {
        // The groups are null until the groupings arrive; the same list and current id go to both
        // the shared view model and the sheet's bundle, so both start from the same selection.
        val groups = viewModel.getSuperGroups().value
        sharedViewModel.setSuperGroupsAndSelection(groups, viewModel.getSelectedSuperGroup().value?.id ?: groupTagId)
        SuperGroupSelectionBottomSheet.newInstance(
            SuperGroupSelectionBundle(groups, viewModel.getSelectedSuperGroup().value?.id ?: groupTagId)
        ).show(childFragmentManager, SuperGroupSelectionBottomSheet.TAG)
    }

    /** A tapped class opens its video through the masterclass channel, live or recorded. */
    private fun openLesson(lesson: MasterclassUILessonItem) {
        // The start is tracked before the event is dispatched. A lesson counts as live when either
        // its isLive or its isVideoModuleLive flag is set, and only the live event carries the
        // start time.
        viewModel.trackVideoStarted(lesson)
        val group = viewModel.getSelectedSuperGroup().value
        val event: Any = if (lesson.isLive || lesson.isVideoModuleLive) {
            LiveLessonClickEvent(
                lesson.lessonId, lesson.mcSeriesId, lesson.mcSeriesName, lesson.lessonName,
                false, lesson.videoID, null, goalId, group?.title, null, null, lesson.startTime,
            )
        } else {
            RecordedLessonClickEvent(
                lesson.lessonId, lesson.mcSeriesId, lesson.mcSeriesName, lesson.lessonName,
                true, lesson.videoID, null, goalId, group?.title, null, null,
            )
        }
        // The context is paired with the event, so AnalyticsDispatcher receives both in one value;
        // deeplinks go the same way.
        AnalyticsDispatcher.dispatch(requireContext() to event)
    }

    private fun openDeeplink(params: NorveRaDeeplinkParams) {
        AnalyticsDispatcher.dispatch(requireContext() to params)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun renderFragmentContent() {
        // uiState is collected from a flow, while the other values come from LiveData and stay
        // null until their first value arrives.
        val uiState by viewModel.getUiState().collectAsState()
        val date by viewModel.getSelectedDate().observeAsState()
        val enrolledFilter by viewModel.getEnrolledFilter().observeAsState()
        val lessonsCount by viewModel.getLessonsCount().observeAsState()
        val lessons by viewModel.getAllLessons().observeAsState()
        val pastLessons by viewModel.getFilteredCurrentLessons().observeAsState()
        // These two stay State objects rather than read values, so LandingContentSlot reads them
        // itself.
        val superGroup = viewModel.getSelectedSuperGroup().observeAsState()
        val appBanner = viewModel.getAppBannerData().observeAsState()
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // Remembered across recompositions and handed to both LiveClassesSlot and JoinAction, so
        // the sheet's title and the confirm action read the same value; it starts with an empty
        // title.
        val joinData = remember { mutableStateOf(MasterclassJoinUnjoinData("", null, "", false)) }
        val context = requireContext()

        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(text = stringResource(R.string.leave_series_text), style = AppTextStyles.heading())
                    Text(text = joinData.value.seriesTitle, style = AppTextStyles.subtitleTextStyle())
                    // hide suspends, so both buttons launch it on the remembered scope. JoinAction
                    // also gets joinData, the context and the view model, while the No button's
                    // FirstRunAction gets only the hide callback.
                    TextButton(onClick = JoinAction({ scope.launch { sheetState.hide() } }, joinData, context, viewModel)) {
                        Text(text = stringResource(R.string.yes), style = AppTextStyles.ctaTextStyle())
                    }
                    TextButton(onClick = FirstRunAction { scope.launch { sheetState.hide() } }) {
                        Text(text = stringResource(R.string.no), style = AppTextStyles.ctaTextStyle())
                    }
                }
            }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The slot is built and then invoked inside this composable. enrolledFilter ==
                // true turns a not-yet-loaded null into false, and the enrolled callback sets the
                // filter before refreshing the lists.
                LandingContentSlot(
                    date, true, lessonsCount, superGroup, appBanner, goalId, enrolledFilter == true,
                    ::exploreOtherGroups,
                    { viewModel.setEnrolledFilter(true); viewModel.refreshLessonLists() },
                    viewModel, ::openDeeplink,
                )()
                // Loading shows nothing. Otherwise the lessons end with a spacer marker, and with
                // no lessons an explore-more marker leads the past lessons. Example: three lessons
                // give four items ending in TYPE_EMPTY_SPACER, and no lessons with null past
                // lessons give the marker alone. The !! is needed because a delegated property is
                // not smart-cast.
                val list: List<Any> = when {
                    uiState.isLoading -> emptyList()
                    !lessons.isNullOrEmpty() -> lessons!! + LessonListItemType.TYPE_EMPTY_SPACER
                    else -> listOf<Any>(LessonListItemType.TYPE_EXPLORE_MORE_VIEW) + (pastLessons ?: emptyList())
                }
                LiveClassesSlot(
                    date, list, sharedViewModel, ::openLesson, viewModel, scope, joinData, sheetState,
                    goalId, ::exploreOtherGroups,
                )()
            }
        }
    }

    /** Builds the landing's view model over one masterclass repository. */
    private class LandingViewModelFactory : ViewModelProvider.Factory {
        /**
         * Every use case gets this one repository, and one GetMasterclassLessonsUseCase is shared
         * by the landing and previous-lesson use cases.
         */
        private val repository = MasterclassSeriesRepoImpl()

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val lessons = GetMasterclassLessonsUseCase(repository)
            return MasterclassLandingViewModel(
                LandingMasterclassLessonsUseCase(lessons),
                JoinUnjoinMasterclassSeriesUseCase(repository),
                GetMasterclassGroupingsUseCase(repository),
                GetMasterclassAppBannersUseCase(repository),
                MasterclassSeriesTitleUseCase(repository),
                PostEnrollUserInGoalUseCase(repository),
                PostSelectedGroupTagIdUseCase(repository, SetSelectedGroupTagIdUseCase(repository)),
                GetMasterclassPreviousLessonsByGroupTagIdUseCase(lessons),
            ) as T
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that groupTagId and goalId read.
         */
        fun newInstance(bundle: Bundle): DailyTimelineFragment =
            DailyTimelineFragment().apply { arguments = bundle }
    }
}
