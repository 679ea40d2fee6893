/*
 * Loads a course's subjects from SelectCourseCurriculumRepo and publishes either the list or the
 * failure to observers.
 */
package app.nortenix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import kotlinx.coroutines.launch

class CourseCurriculumViewModel : ViewModel() {
    private val repo = SelectCourseCurriculumRepo()

    val courseSubjects    = MutableLiveData<List<Any>>()
    val error             = MutableLiveData<Throwable>()

    fun loadCourseSubjects(courseId : String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so value can be set directly; on
                // failure courseSubjects keeps its previous value and the exception goes to error.
                val data = repo.getCourseSubjectDataList(courseId)
                courseSubjects.value = data
            } catch (e: Exception) {
                e.printStackTrace()
                error.value = e
            }
        }
    }
}
