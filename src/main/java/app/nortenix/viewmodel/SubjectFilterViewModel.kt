/*
 * Fetches filter data for a course and subject through an injected repository and exposes every
 * request state through one LiveData.
 */
package app.nortenix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import kotlinx.coroutines.launch

class SubjectFilterViewModel(selectCourseCurriculumRepo: SelectCourseCurriculumRepo) : ViewModel() {
    var repo = selectCourseCurriculumRepo
        private set
    var filterData = MutableLiveData<RequestResult<Any>>()
        private set
    fun loadFilterData(courseId: String, subjectId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the request, so observers see Loading then Success or
                // Error; repeated calls launch separate jobs that each write to filterData.
                filterData.value = RequestResult.Loading("")
                val data = repo.getSubjectFilteredData(courseId, subjectId)
                filterData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                filterData.value = RequestResult.Error(e)
            }
        }
    }
}
