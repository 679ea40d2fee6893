package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import repository.LandingRepository

/**
 * The test series tabs of a purchased goal, shared by the tabs of one screen: the landing result
 * (a ComponentSection holds each tab's items) and the further items a tab's "View all" adds.
 * The result is the goal's test series, loaded once for the screen.
 */
class TestSeriesViewModel(private val repository: LandingRepository) : ViewModel() {

    val result = MutableLiveData<RequestResult<List<Any>>>()

    fun loadPypItems(count: Int): List<Any> = repository.nextItems(R.string.pyp, count)

    fun loadTestSeriesItems(count: Int): List<Any> = repository.nextItems(R.string.test_series, count)

    fun loadGoalTestSeries(goalId: String) {
        result.value = RequestResult.Loading("")
        viewModelScope.launch {
            result.value = try {
                RequestResult.Success(repository.loadGoalTestSeries(goalId))
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
