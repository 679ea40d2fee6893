/*
 * Loads a goal's study-note list page into goalState by mapping the use case's RequestResult to
 * Loading, Data or Error. Separately, it loads the chapters of one selected subject into uiState
 * through a single tracked job and an in-memory cache keyed by subject id. Tag selection rewrites
 * the tagStats of the current Data page. Goal lead and selection posts run in viewModelScope and
 * only print failures.
 */
package drariro.goal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tags.TagStatsModel
import app.subscription.ui.markSelectedTag
import app.goal.title.GoalTitleFetcher
import app.calnorel.GoalDrariRoListState
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import drariro.model.StudyNote
import drariro.usecase.GoalDrariRoListUseCase
import drariro.usecase.DrariRoBySubjectUseCase

class GoalDrariRoListViewModel(
    val getGoaLDrariRoListUseCase: GoalDrariRoListUseCase,
    private val getStudyNBySubjectUseCase: DrariRoBySubjectUseCase
) : ViewModel() {
    private val _goalState = MutableStateFlow<GoalDrariRoListState>(GoalDrariRoListState.Loading)
    val goalState: MutableStateFlow<GoalDrariRoListState> get() = _goalState
    val loading = MutableLiveData(false)
    val goalRepository = SuperCommonRepo()

    var goalTitle: String = ""
    val goalTitleLive = MutableLiveData("")

    private val _uiState = MutableStateFlow(SuperDrariRoUiState())
    val uiState: StateFlow<SuperDrariRoUiState> = _uiState

    //  CACHE: SubjectId → Chapters
    private val chaptersCache = mutableMapOf<String, List<StudyNote>>()

    /**
     * Holds the running chapter load so a new request can cancel it; it is null until the first
     * call.
     */
    private var chaptersJob: Job? = null

    /**
     * Only valid while goalState holds Data: both casts throw ClassCastException in Loading or
     * Error. A null tagStats list stays null, since let is skipped.
     */
    fun updateTagStats(tagStatsModel: TagStatsModel) {
        val list =
            (_goalState.value as GoalDrariRoListState.Data).goalDrariRoListPageModel.tagStats?.let {
                it.markSelectedTag(tagStatsModel)
            }
        _goalState.update {
            val data = (_goalState.value as GoalDrariRoListState.Data).goalDrariRoListPageModel.copy(tagStats = list)
            GoalDrariRoListState.Data(data)
        }
    }

    /** Posts a join-goal lead for the given goal; failures are only logged. */
    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalRepository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalRepository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getChapterBySubject(subjectId: String) {

        //  SHOW LOADING STATE IMMEDIATELY
        _uiState.value = SuperDrariRoUiState(isLoading = true)

        // Cancelling first means that after calls for subject A then B, only B's result reaches
        // uiState.
        chaptersJob?.cancel()
        chaptersJob = viewModelScope.launch {

            // Any exception ends loading, leaving uiState at isLoading = false with no notes.
            try {

                // CHECK CACHE FIRST
                if (chaptersCache.containsKey(subjectId)) {
                    // On a cache hit the use case is skipped, and entries are never removed, so a
                    // subject loaded successfully is not fetched again while this ViewModel lives.
                    _uiState.value = SuperDrariRoUiState(
                        isLoading = false,
                        drariRo = chaptersCache[subjectId]
                    )
                    return@launch
                }

                //  FETCH CHAPTERS
                val drariRo = getStudyNBySubjectUseCase(subjectId)

                // STORE IN CACHE
                chaptersCache[subjectId] = drariRo

                // UPDATE UI
                _uiState.value = SuperDrariRoUiState(
                    isLoading = false,
                    drariRo = drariRo
                )

            } catch (e: Exception) {
                // Rethrown so a cancelled load ends quietly instead of replacing the newer
                // request's loading state with an empty result.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // Failures are not cached, so a later call for the same subject retries the fetch.
                _uiState.value = SuperDrariRoUiState(isLoading = false)
            }
        }
    }

    /**
     * Each call starts an independent coroutine that is never cancelled, so overlapping calls
     * write goalState in the order they finish.
     */
    fun getGoalDrariRoList(goalId: String) {
        viewModelScope.launch {

            when (val result = getGoaLDrariRoListUseCase(goalId)) {

                is RequestResult.Loading -> {
                    _goalState.value = GoalDrariRoListState.Loading
                }

                is RequestResult.Success -> {
                    _goalState.value = GoalDrariRoListState.Data(result.data)
                }

                is RequestResult.Error -> {
                    _goalState.value = GoalDrariRoListState.Error(result.error)
                }
            }
        }
    }

    /**
     * Fetches only the goal title for the given goalId.
     */
    suspend fun fetchGoalTitle(goalId: String): String =
        GoalTitleFetcher(GoalSubscriptionPageRepo()).fetch(goalId)

}
