package practiceviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.title.GoalTitleFetcher
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import app.subscription.ui.markSelectedTag
import com.dornerio.tbapp.network.RequestResult
import drariro.usecase.DrariRoBySubjectUseCase
import goalpage.GoalPracticeListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import practices.PracticeData
import practiceusecases.PracticeUseCases
import tags.TagStatsModel

/** The practices of the selected subject tab; a bare instance reads as loading. */
data class PracticeUiState(
    val isLoading: Boolean = true,
    val practices: List<PracticeData>? = null
)

/**
 * A goal's practice page: the page (subject tabs, banner, offer), the practices of the selected
 * subject, and the purchase requests (subscription sheet, coupon sheet) the fragment observes.
 */
class GoalPracticeViewModel(
    private val practiceUseCases: PracticeUseCases,
    private val practiceMapper: DrariRoBySubjectUseCase
) : ViewModel() {

    private val _stateFlow = MutableStateFlow<GoalPracticeListState>(GoalPracticeListState.Loading)
    val stateFlow: MutableStateFlow<GoalPracticeListState> get() = _stateFlow

    private val _practiceState = MutableStateFlow(PracticeUiState())
    private val practiceSelected = MutableLiveData(false)
    val goalRepository = SuperCommonRepo()

    var goalTitle: String = ""
    val subscribeLiveData = MutableLiveData(false)
    val couponCodeLiveData = MutableLiveData<String?>(null)

    // Practices already fetched, by subject id.
    private val practicesCache = mutableMapOf<String, List<PracticeData>>()

    // The subject whose practices the state should show.
    private var selectedSubjectId: String? = null

    fun practiceState(): StateFlow<PracticeUiState> = _practiceState

    fun practiceSelected(): MutableLiveData<Boolean> = practiceSelected

    // Named apart on the JVM from the goalTitle property's setter.
    @JvmName("applyGoalTitle")
    fun setGoalTitle(title: String) {
        goalTitle = title
    }

    suspend fun loadGoalTitle(goalId: String): String =
        GoalTitleFetcher(GoalSubscriptionPageRepo()).fetch(goalId)

    /** Fills the goal's title when the page has none yet; failures are only logged. */
    fun fetchGoal(goalId: String) {
        viewModelScope.launch {
            try {
                if (goalTitle.isEmpty()) goalTitle = loadGoalTitle(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadPageData(goalId: String) {
        viewModelScope.launch {
            when (val result = practiceUseCases(goalId)) {
                is RequestResult.Loading -> _stateFlow.value = GoalPracticeListState.Loading
                is RequestResult.Success -> _stateFlow.value = GoalPracticeListState.Data(result.data)
                is RequestResult.Error -> _stateFlow.value = GoalPracticeListState.Error(result.error)
            }
        }
    }

    /** Marks the chosen subject tab as the only selected one; needs the page to be loaded. */
    fun onTagSelected(tagStatsModel: TagStatsModel) {
        val page = (_stateFlow.value as GoalPracticeListState.Data).goalPracticeListPageModel
        val list = page.tagStatsList?.markSelectedTag(tagStatsModel)
        _stateFlow.value = GoalPracticeListState.Data(page.copy(tagStatsList = list))
    }

    /** Loads the practices of one subject, from the cache when it was fetched before. */
    fun selectTag(subjectId: String) {
        selectedSubjectId = subjectId
        _practiceState.value = PracticeUiState(isLoading = true)
        viewModelScope.launch {
            // Any exception ends the loading with no practices.
            try {
                val practices = practicesCache[subjectId] ?: practiceMapper(subjectId)
                practicesCache[subjectId] = practices
                if (selectedSubjectId != subjectId) return@launch
                _practiceState.value = PracticeUiState(isLoading = false, practices = practices)
            } catch (e: Exception) {
                e.printStackTrace()
                if (selectedSubjectId == subjectId) {
                    _practiceState.value = PracticeUiState(isLoading = false, practices = null)
                }
            }
        }
    }

    /** Posts a join-goal lead for the given goal; failures are only logged. */
    fun onJoinClick(goalId: String) {
        viewModelScope.launch {
            try {
                goalRepository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** A practice of a locked goal leads to joining the goal. */
    fun openPractice(goalId: String) = onJoinClick(goalId)
}
