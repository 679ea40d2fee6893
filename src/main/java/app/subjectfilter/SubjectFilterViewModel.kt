/*
 * Shows the result of one repository fetch as LiveData. Each getSubjectFilter call starts a
 * coroutine that posts Loading, then posts either Success with the fetched value or Error with the
 * thrown exception.
 */
package app.subjectfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SubjectRepository
import kotlinx.coroutines.launch

class SubjectFilterViewModel(private val repo: SubjectRepository) : ViewModel() {

    val subjectFilterResult = MutableLiveData<RequestResult<Any>>()

    fun getSubjectFilter(productId: String, selectedFilter: String) {
        viewModelScope.launch {
            try {
                // Loading is posted before the fetch, so observers see it first. Setting value
                // directly works because viewModelScope runs on the main thread.
                subjectFilterResult.value = RequestResult.Loading("")
                val result = repo.fetchSubjectFilter(productId,selectedFilter)
                subjectFilterResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                subjectFilterResult.value = RequestResult.Error(e)
            }
        }
    }
}
