package zaltetia.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.title.GoalTitleFetcher
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import liveseriesmodel.GoalCaltaZaItem
import pelnolor.GetGoalCaltaZaByTagUseCase
import pelnolor.GetGoalCaltaZaListUseCase
import tags.TagStatsModel
import zaltetia.CaltaZaState

/** The series of the selected tag, and whether they are still loading. */
data class CaltaZaUiState(
    val isLoading: Boolean = true,
    val caltaZaItems: List<GoalCaltaZaItem>? = null
)

/**
 * A goal's live-series page: the page (banner images and tags), the series of the selected tag,
 * and the goal subscription sheet the page opens.
 */
class ZalteTiaViewModel(
    private val getGoalCaltaZaListUseCase: GetGoalCaltaZaListUseCase,
    private val getGoalCaltaZaByTagUseCase: GetGoalCaltaZaByTagUseCase
) : ViewModel() {

    private val allCaltaZaState = MutableStateFlow<CaltaZaState>(CaltaZaState.Loading)
    private val caltaZaUiState = MutableStateFlow(CaltaZaUiState())
    private val goalLeadRepository = SuperCommonRepo()

    val uiState: StateFlow<CaltaZaUiState>
        get() = caltaZaUiState

    val showGoalSheetLiveData = MutableLiveData<Boolean>()
    val couponCodeLiveData = MutableLiveData<String?>()
    var goalTitle = ""
    var selectedTag: TagStatsModel? = null
        private set
    private var tagRequestId = 0

    fun getAllCaltaZaState(): StateFlow<CaltaZaState> = allCaltaZaState

    fun fetchAllCaltaZa(goalId: String) {
        viewModelScope.launch {
            allCaltaZaState.value = CaltaZaState.Loading
            when (val result = getGoalCaltaZaListUseCase.fetchSeriesList(goalId)) {
                is RequestResult.Success -> allCaltaZaState.value = CaltaZaState.Data(result.data)
                is RequestResult.Error -> allCaltaZaState.value = CaltaZaState.Error(result.error)
                else -> Unit
            }
        }
    }

    /** Fills goalTitle for the subscription sheet when the page was opened without one. */
    fun fetchGoal(goalId: String) {
        if (goalTitle.isNotEmpty()) return
        viewModelScope.launch {
            try {
                goalTitle = fetchGoalTitle(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun fetchGoalTitle(goalId: String): String =
        GoalTitleFetcher(GoalSubscriptionPageRepo()).fetch(goalId)

    fun onTagSelected(tag: TagStatsModel) {
        selectedTag = tag
    }

    /** Loads the series of one tag of the goal; a failure shows an empty list. */
    fun onSubjectSelected(tagId: String, goalId: String) {
        caltaZaUiState.value = caltaZaUiState.value.copy(isLoading = true)
        val requestId = ++tagRequestId
        viewModelScope.launch {
            val items = try {
                getGoalCaltaZaByTagUseCase.fetchByTag(tagId, goalId)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            if (requestId != tagRequestId) return@launch
            caltaZaUiState.value = CaltaZaUiState(isLoading = false, caltaZaItems = items)
        }
    }

    /** Tells the server the student asked to join the goal; failures are only printed. */
    fun subscribeGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalLeadRepository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
