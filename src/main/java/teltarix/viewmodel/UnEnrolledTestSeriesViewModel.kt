/*
 * Loads the unenrolled test series from the repository inside viewModelScope and reports through
 * two LiveData. resultLiveData moves from Loading to Success or Error, while an empty list goes to
 * messageLiveData instead.
 */
package teltarix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import kotlinx.coroutines.launch

class UnEnrolledTestSeriesViewModel : ViewModel() {

    private val repository = TestSeriesRepository()

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    val messageLiveData = MutableLiveData<String>()

    fun fetchUnEnrolledTestSeries() {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                val result = repository.getUnEnrolledTestSeriesData()
                // An empty result leaves resultLiveData at Loading, and only messageLiveData is
                // updated.
                if (result.isNotEmpty()) {
                    resultLiveData.value = RequestResult.Success(result)
                } else {
                    messageLiveData.value = "Empty List"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Each call starts a new coroutine and does not cancel one that is still running.
     */
    fun refresh() {
        fetchUnEnrolledTestSeries()
    }
}
