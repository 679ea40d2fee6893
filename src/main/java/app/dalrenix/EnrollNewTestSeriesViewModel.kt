/*
 * Loads exam categories from the test series repository in the view model's coroutine scope and
 * reports each stage on one LiveData: Loading first, then Success wrapping the response or Error
 * wrapping the caught exception.
 */
package app.dalrenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository
import kotlinx.coroutines.launch

class EnrollNewTestSeriesViewModel : ViewModel() {

    private val repository = TestSeriesRepository()

    val examCategoriesState = MutableLiveData<RequestResult<Any>>()

    fun getExamCategories() {
        viewModelScope.launch {
            try {
                examCategoriesState.value = RequestResult.Loading("")
                val response  = repository.getExamCategories()
                // Writing value directly is allowed because viewModelScope dispatches on the main
                // thread.
                examCategoriesState.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                examCategoriesState.value = RequestResult.Error(e)
            }

        }

    }
}
