/*
 * Backs a coupon bottom sheet. It loads a goal's title and the bottom-curtain coupon data for a
 * goal id into observable holders, records that the popup was seen, and marks the popup as shown.
 * Each public method starts its own coroutine in viewModelScope, so pending work is cancelled when
 * the view model is cleared. No call depends on another having run first. Results reach observers
 * only through _goalTitle and _uiState.
 */
package coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRepository
import repo.componentviewed.ComponentViewedRepo
import kotlinx.coroutines.launch
import app.obredex.landing2.SuperCommonRepo
import app.ui.ext.SingleLiveEvent
import app.zaltetia.BaseObreDexModule
import app.zaltetia.Toggleable

class SuperCouponBottomSheetViewModel(
    val getTestSeriesBottomCurtainUseCase: GetTestSeriesBottomCurtainUseCase
) : ViewModel() {

    /**
     * This is null when the application object does not implement Toggleable, and the safe call
     * below then skips the toggle step while still marking the popup as shown.
     */
    val toggleable = BaseObreDexModule.application as? Toggleable

    val superCommonRepo = SuperCommonRepo()
    val _goalTitle = MutableLiveData<String>()

    val _uiState = SingleLiveEvent<TestSeriesBottomCurtainUiState>()

    private val _popupSeenRepo = AnalyticsRepository(ComponentViewedRepo())

    fun postPopupSeenApiCall(screen: String, popupType: String, goalId: String) {
        viewModelScope.launch {
            _popupSeenRepo.postPopupSeen(
                screen = screen,
                popupType = popupType,
                goalId = goalId,
            )
        }
    }

    fun setTestSeriesBottomCurtainPopupShown() {
        viewModelScope.launch {
            toggleable?.setActive(true)
            superCommonRepo.setTestSeriesBottomCurtainPopupShown()
        }
    }

    fun getGoalTitle(goalId: String) {
        viewModelScope.launch {
            try{
                val response = superCommonRepo.getGoalTitle(goalId, getGoalTitleProjection())
                // A missing properties block or a null title posts an empty string instead of
                // leaving the previous title in place.
                _goalTitle.value = response.data.goal.goalProperties?.title ?: ""
            }catch (e:Exception){

            }
        }
    }

    fun getTestSeriesBottomCurtainData(goalId: String) {
        viewModelScope.launch {
            try {
                val data = getTestSeriesBottomCurtainUseCase.execute(goalId)
                _uiState.value = data
            } catch (e: Exception) {
                // A failure posts a state that holds only the exception, with coupon and promoItem
                // left null, so observers can tell it apart from a successful result.
                _uiState.value = TestSeriesBottomCurtainUiState(error =  e)
            }
        }
    }

    // Field projection that asks only for the goal's title
    private fun getGoalTitleProjection(): String {
        return "{\"goal\":{\"properties\":{\"title\":1}}}"
    }
}
