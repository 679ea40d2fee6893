/*
 * Loads a course's EMI plan for the EMI page and publishes each attempt on emiResult: first
 * Loading, then Success with the response or Error with the caught exception. Both fetch methods
 * go through load and differ only in the repository call they pass it.
 */
package course.emi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import models.EmiResponse
import repository.EmiRepository

/** The EMI page's load: of the course's plan, or of the plan the deeplink names. */
class EmiViewModel(private val repository: EmiRepository) : ViewModel() {

    /**
     * Only load writes this, and screens observe the read-only emiResult.
     */
    private val _emiResult = MutableLiveData<RequestResult<EmiResponse>>()
    val emiResult: LiveData<RequestResult<EmiResponse>> = _emiResult

    fun fetchEmiByCourse(courseId: String) = load { repository.getEmiByCourse(courseId) }

    fun fetchEmiByPlan(courseId: String, planId: String, couponCode: String) =
        load { repository.getEmiByPlan(courseId, planId, couponCode) }

    private fun load(request: suspend () -> EmiResponse) {
        // Loading is set before the coroutine starts, so observers see it even before the request
        // suspends.
        _emiResult.value = RequestResult.Loading()
        viewModelScope.launch {
            _emiResult.value = try {
                RequestResult.Success(request())
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
