/*
 * Loads practice courses from PracticeRepository inside viewModelScope and publishes each stage on
 * coursesResult: Loading first, then Success with the response or Error with the caught exception.
 * The coroutine is cancelled when the ViewModel is cleared.
 */
package practice3

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PracticeRepository
import kotlinx.coroutines.launch

class PracticeViewModel(
    private val context: Context,
    val repo: PracticeRepository
) :
    ViewModel() {

    val coursesResult = MutableLiveData<RequestResult<Any>>()

    fun fetchPracticeCourses() {
        viewModelScope.launch {
            try {
                coursesResult.value = RequestResult.Loading(Unit)
                val response = repo.getPracticeCoursesResponse()
                coursesResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResult.value = RequestResult.Error(e)
            }
        }
    }

}
