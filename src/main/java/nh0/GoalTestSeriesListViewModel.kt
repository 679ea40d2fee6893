/*
 * Holds the state for a goal's test series list screen. getGoalTestSeriesListPageData runs the use
 * case in viewModelScope and maps its RequestResult onto GoalListState in a state flow that starts
 * at Loading. Lead and selected-goal posts go through one SuperCommonRepo and only print their
 * failures.
 */
package nh0

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import app.goal.title.GoalTitleFetcher
import jh0.GetGoalTestSeriesListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lh0.GoalListState
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo

class GoalTestSeriesListViewModel(val getGoalTestSeriesListUseCase: GetGoalTestSeriesListUseCase) :
    ViewModel() {

    private val goalListState =
        MutableStateFlow<GoalListState>(GoalListState.Loading)

    /**
     * The flow is exposed as mutable, so observers can also write to it.
     */
    val goalListStateFlow: MutableStateFlow<GoalListState>
        get() = goalListState

    val joinLoadingLiveData = MutableLiveData<Boolean>(false)

    val goalLeadRepository = SuperCommonRepo()

    var goalTitle = ""

    val goalIdLiveData = MutableLiveData<String>("")

    fun getGoalTestSeriesListPageData(goalId: String) {
            viewModelScope.launch {
                val response = getGoalTestSeriesListUseCase.invoke(goalId)
                // Any other RequestResult subtype leaves the current state unchanged.
                if (response is RequestResult.Loading) {
                    goalListStateFlow.value = GoalListState.Loading
                } else if (response is RequestResult.Success) {
                    goalListStateFlow.value = GoalListState.Success(response.data)
                } else if (response is RequestResult.Error) {
                    goalListStateFlow.value = GoalListState.Error(response.error)
                }
            }
    }

    suspend fun fetchGoalTitle(goalId: String): String {
        // A new fetcher and repository are built on each call.
        val goalTitleFetcher = GoalTitleFetcher(GoalSubscriptionPageRepo())
        return goalTitleFetcher.fetch(goalId)
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                goalLeadRepository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // A fixed key is sent with the goal id on each call.
                goalLeadRepository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
