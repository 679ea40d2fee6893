/*
 * Loads enrolled test series from the repo and publishes the state as Loading, Success or Error
 * through one LiveData. Construction starts the first load. refresh repeats that load with a
 * Loading state, while reload fetches without one, using an id derived from the last result.
 */
package app.pririria

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class PririRiaViewModel(private val enrolledTestRepo: ExploreTestSeriesRepo) : ViewModel() {

    private val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Never reassigned, so init and refresh always request id 0.
     */
    private var seriesId = 0L

    init {
        fetchWithLoading(seriesId)
    }

    private fun fetchPririRia(seriesId: Long) {
        // viewModelScope cancels the request when the ViewModel is cleared and runs on the main
        // thread, so setting value directly is allowed.
        viewModelScope.launch {
            try {
                val data = enrolledTestRepo.getEnrolledTestSeries(seriesId.toString())
                setSuccess(data)
            } catch (e: Exception) {
                // Any Exception from the repo becomes an Error state, so Loading is always
                // replaced by a final state.
                setError(e)
            }
        }
    }

    private fun fetchWithLoading(seriesId: Long) {
        // Loading is set synchronously before the launch, so observers see it before any result.
        resultLiveData.value = RequestResult.Loading(Any())
        fetchPririRia(seriesId)
    }

    private fun setSuccess(data: List<TestSeries?>) {
        resultLiveData.value = RequestResult.Success(data)
    }

    private fun setError(exception: Exception) {
        resultLiveData.value = RequestResult.Error(exception)
    }

    fun getResult(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    fun refresh() {
        fetchWithLoading(seriesId)
    }

    fun reload() {
        // Example: a Success list of a, null and b counts 2, so the request uses "2"; after an
        // Error it uses "0".
        fetchPririRia(countTestSeries())
    }

    /**
     * Counts series only while the current value is a Success. Any other state counts as 0.
     */
    private fun countTestSeries(): Long {
        val data = resultLiveData.value as? RequestResult.Success<Any> ?: return 0L
        return (data.data as List<TestSeries>).filterIsInstance<TestSeries>().size.toLong()
    }
}
