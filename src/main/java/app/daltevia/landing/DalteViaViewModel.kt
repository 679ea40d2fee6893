/*
 * Holds the course page state in a StateFlow and starts each network call in viewModelScope, so
 * the calls stop when the ViewModel is cleared. getDalteViaDetails resets the state to loading and
 * then replaces it with the loaded page model, or copies in an error message. enrollCourse shows
 * the web view at once and then sets the flag from the enroll result, or clears it on failure. The
 * lead and click-event methods only send data and never change state.
 */
package app.daltevia.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPrefs
import app.daltevia.models.DalteViaPageUiModel
import app.daltevia.state.DalteViaUiState
import app.daltevia.usecase.DalteViaDetailsUseCase
import app.obredex.landing2.SuperCommonRepo
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.network.RequestResult
import app.entityevents.CourseSearchMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalteViaViewModel(
    val useCase: DalteViaDetailsUseCase,
    private val superPurchasedDashboardRepo: SuperPurchasedDashboardRepo,
    val postEntityEventUseCase: CourseSearchMapper,
) : ViewModel() {

    private val _state = MutableStateFlow(DalteViaUiState())
    val state: StateFlow<DalteViaUiState> = _state

    val tracker = SuperCommonRepo()
    private val _isLoading = MutableStateFlow(false)
    private val isLoading : StateFlow<Boolean> = _isLoading

    fun postSuperFAQClicked(goalId: String) {
        viewModelScope.launch {
            try {
                // The mobile number is read from AppPrefs when the call runs. Any exception is
                // printed and swallowed, so a failed lead post is silent.
                superPurchasedDashboardRepo.postFaqClickedLead(goalId, AppPrefs.mobile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun enrollCourse(courseId: String) {
        _state.update {
            // If no page model has loaded yet, the ?.copy leaves it null and the showWebView
            // change is lost.
            it.copy(
                dalteViaPageUiModel = it.dalteViaPageUiModel?.copy(
                    showWebView = true,
                )
            )
        }
        viewModelScope.launch {
            superPurchasedDashboardRepo.postEnrollCourse(courseId)
                .catch {
                    _state.update {
                        it.copy(
                            dalteViaPageUiModel = it.dalteViaPageUiModel?.copy(
                                showWebView = false
                            )
                        )
                    }
                }
                .collect { isSuccess ->
                    _state.update {
                        // If the flow emits more than once, the last value decides showWebView.
                        it.copy(
                            dalteViaPageUiModel = it.dalteViaPageUiModel?.copy(
                                showWebView = isSuccess
                            )
                        )
                    }
                }
        }

    }

    fun getDalteViaDetails(courseId: String, goalId: String) {
        // This replaces the whole state, not a copy, so an earlier page model and error are
        // dropped until a new result arrives.
        _state.value = DalteViaUiState(showLoading = true)

        viewModelScope.launch {
            useCase.invoke(courseId, goalId)
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is RequestResult.Error -> {
                            // Only the error text is set, so showLoading keeps the true set above.
                            _state.update {
                                it.copy(
                                    error = result.error.message,
                                )
                            }
                        }
                        is RequestResult.Loading -> {}
                        is RequestResult.Success -> {
                            // A fresh state is built here, which also clears any earlier error
                            // message.
                            _state.value = DalteViaUiState(
                                dalteViaPageUiModel = result.data as DalteViaPageUiModel,
                                showLoading = false,
                            )
                        }
                    }
                }
        }
    }

    fun postEntityClickEvent(educatorId: String) {
        viewModelScope.launch {
            // The entity type is always "course" and the educator id is passed through as given.
            postEntityEventUseCase.postEntityEvent("course",educatorId )
        }
    }

    fun postJoinGoalLead(goalId: String, courseId: String) {
        viewModelScope.launch {
            try {
                tracker.postJoinGoalLead(goalId, "course", courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
