/*
 * Loads goal data for a goal selection screen, its bottom sheet and its search, calling
 * TellaNiaRepo and a GoalSelectionUseCase built on it from viewModelScope coroutines. Results
 * reach observers two ways: RequestResult values in LiveData for the goal lists, bottom sheet and
 * search, and a GoalSelectionUIState StateFlow for the V2 selection screen and paged category
 * goals. getGoals and getPopularGoals both write goalsLiveData, so whichever finishes last decides
 * what observers see. Removing a bottom sheet goal edits the list loaded by
 * getGoalsListForBottomSheet, so that load must have succeeded first.
 */
package tellaNia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRepository
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIState
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.isSuccess
import repo.componentviewed.ComponentViewedRepo
import dallelix.goalselection.GoalSelectionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.obredex.landing2.TellaNiaRepo

class TellaNiaViewModel : ViewModel() {
    private val goalRepository = TellaNiaRepo()
    val goalsLiveData = MutableLiveData<RequestResult<Any>>()
    var goalId = ""
    private var bottomSheetGoals = MutableLiveData<RequestResult<Any>>()
    private var searchResults = MutableLiveData<RequestResult<Any>>()

    //State Flows
    private val _uiState = MutableStateFlow<GoalSelectionUIState>(GoalSelectionUIState.Loading)
    val uiState: StateFlow<GoalSelectionUIState> = _uiState.asStateFlow()

    /**
     * Wraps the same goalRepository instance, so V2 fetches and the other calls share one
     * repository.
     */
    private val landingRepository = GoalSelectionUseCase(goalRepository)
    private val analyticsRepository = AnalyticsRepository(
        componentViewedRepo = ComponentViewedRepo()
    )

    /**
     * The entry leaves the bottom sheet list before the remove request runs, and it is not put
     * back if the request throws. The exception is only printed, and the response is never read.
     */
    fun removeEnrolledGoal(goalId: String, position: Int) {
        viewModelScope.launch {
            try {

                removeBottomSheetGoal(position)

                val response = goalRepository.removeSelectedGoal(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Nothing is written to LiveData or the StateFlow on success or failure, so the screen gets no
     * result from this call.
     */
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                val response = goalRepository.postSelectedGoal(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends a page-visit analytics event and writes nothing back for observers.
     */
    fun postSuperPageVisitedApiCall(screen : String, entityId : String){
        viewModelScope.launch {
            analyticsRepository.postPageVisited(screen = screen, entityId = entityId)
        }
    }

    /**
     * Acts only when the current value is a success holding a MutableList. Example: with goals [a,
     * b, c] and position 1, observers receive a new list [a, c]. An index outside the list makes
     * removeAt throw, and the caller's catch prints it. Success data that is not a MutableList
     * makes the value null.
     */
    private fun removeBottomSheetGoal(position: Int) {
        // Get the existing list from LiveData
        val currentData = bottomSheetGoals.value

        // Ensure the data is of RequestResult.Success and update it
        if (currentData != null && currentData.isSuccess()) {
            val goalsList = (currentData as RequestResult.Success<Any>).data as? MutableList<Any?>
            goalsList?.removeAt(position)

            bottomSheetGoals.value = if (goalsList != null) {
                RequestResult.Success(goalsList.toMutableList())
            } else {
                null
            }
        }
    }

    fun getSearchResults(): LiveData<RequestResult<Any>> = searchResults
    fun getBottomSheetGoals(): LiveData<RequestResult<Any>> = bottomSheetGoals

    /**
     * Posts Loading first so observers can show progress. A thrown exception becomes an Error
     * value, not just a printed trace.
     */
    fun searchGoalsByName(query: String) {
        viewModelScope.launch {
            try {
                // Set loading state for search results
                searchResults.value = RequestResult.Loading("")

                // Call the API for goal name search
                val searchResponse = goalRepository.searchGoalByQuery(query)
                searchResults.value = RequestResult.Success(searchResponse)
            } catch (e: Exception) {
                searchResults.value = RequestResult.Error(e)
            }
        }
    }

    /** All goals, of every category (the goal selection page opened with no goal or category). */
    fun getAllGoals() = getGoals()

    /**
     * Both ids default to empty strings and go to the repository unchanged. getAllGoals relies on
     * these defaults.
     */
    fun getGoals(goalIds: String = "", categoryIds: String = "") {
        viewModelScope.launch {
            try {
                val response = goalRepository.getDalleLixGoalsData(goalIds, categoryIds)
                goalsLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                goalsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    // V2 - Goal Selection2
    fun getGoalsForV2GoalSelection(goalIds: String, categoryIds: String) {
        // Each fetch resets the state to Loading. A null result from the use case becomes an Error
        // with its own message, apart from thrown exceptions.
        viewModelScope.launch {

            _uiState.value = GoalSelectionUIState.Loading
            try {
                val response = landingRepository.fetchGoalSelection(goalIds, categoryIds)
                response?.let {
                    _uiState.value = GoalSelectionUIState.Success(response)
                } ?: run {
                    _uiState.value = GoalSelectionUIState.Error(
                        Throwable(
                            "No data received for goal selection screen."
                        )
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = GoalSelectionUIState.Error(e)
            }
        }
    }

    // Fetch Category goals with subCategories
    fun getCategoryGoals(categoryIds: String, cursor : Int = 0){
        // A cursor of 0 marks the first page. Only then does the state go to Loading, so later
        // pages are added without blanking the shown list.
        viewModelScope.launch {

            if(cursor == 0) _uiState.value = GoalSelectionUIState.Loading

            try {
                val classResponse = goalRepository.getGoalsWithSubDataAsync(
                    subCategoryId = categoryIds,
                    hideCompletedGoals = false,
                    cursor = cursor
                ).await()

                val list = classResponse?.data?.goalCards
                if (!list.isNullOrEmpty()) {
                    // Appends the new page to categoryGoals. Example: 10 loaded and 10 received
                    // gives 20. The rebuilt model empties listOfMyGoals and listOfPopularGoals. If
                    // categoryGoals was null, mList stays null and the new model has no category
                    // goals.
                    if (_uiState.value is GoalSelectionUIState.Success) {
                        val model = (_uiState.value as GoalSelectionUIState.Success).uiModel

                        val mList = model.categoryGoals?.toMutableList()
                        mList?.addAll(list)

                        _uiState.update {
                            val updatedModel = GoalSelectionUIModel(
                                listOfMyGoals = emptyList(),
                                listOfPopularGoals = emptyList(),
                                categoryGoals = mList
                            )
                            GoalSelectionUIState.Success(updatedModel)
                        }
                    } else {
                        // From Loading or Error, the page becomes the start of a new list.
                        _uiState.update {
                            val model = GoalSelectionUIModel(
                                listOfMyGoals = emptyList(),
                                listOfPopularGoals = emptyList(),
                                categoryGoals = list.toMutableList()
                            )
                            GoalSelectionUIState.Success(model)
                        }
                    }
                }else{
                    // No more data to show after scrolling to the end.
                    if (_uiState.value is GoalSelectionUIState.Success) {
                        // An empty or null page keeps the loaded model and only sets msg. If the
                        // state is not Success, nothing changes, so an empty first page leaves
                        // Loading in place.
                        _uiState.update {
                            val model = (_uiState.value as GoalSelectionUIState.Success).uiModel

                            val updatedModel = model.copy(
                                msg = "No more data"
                            )
                            GoalSelectionUIState.Success(updatedModel)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, on a later page too, replaces the whole state with Error and drops
                // the goals already shown.
                _uiState.value = GoalSelectionUIState.Error(e)
            }
        }
    }

    /**
     * A null or empty response becomes an Error "No data found". removeBottomSheetGoal therefore
     * only ever edits a non-empty loaded list.
     */
    fun getGoalsListForBottomSheet() {
        viewModelScope.launch {
            try {
                bottomSheetGoals.value = RequestResult.Loading("")
                val goalsResponse = goalRepository.getGoalsForBottomSheet()
                val result =
                    if (goalsResponse != null && goalsResponse.isNotEmpty()) {
                        RequestResult.Success(goalsResponse)
                    } else {
                        RequestResult.Error(Exception("No data found"))
                    }
                bottomSheetGoals.value = result
            } catch (e: Exception) {
                bottomSheetGoals.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Shares goalsLiveData with getGoals. A null response becomes an Error, not an empty success.
     */
    fun getPopularGoals(){
        viewModelScope.launch {
            try {
                val response = goalRepository.getRecommendedGoalsWithHeading()
                goalsLiveData.value =response?.let { RequestResult.Success(it) } ?:RequestResult.Error(Exception("No data"))
            }catch (e: Exception) {
                goalsLiveData.value = RequestResult.Error(e)
            }


        }
    }
}
