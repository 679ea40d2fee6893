/*
 * Runs the free-course request in viewModelScope and publishes its state to resultLiveData:
 * Loading first, then Success only for a non-empty list, or Error if anything throws.
 */
package sollalor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlinx.coroutines.launch

class CourseScreenAnimationViewModel : ViewModel() {

    private val repository: CourseRepository = CourseRepository()
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    fun loadFreeCourse(courseName:String,videoCount:Int,quizCount:Int,pdfCount:Int) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                // The repository takes pdfCount before quizCount, unlike this method's parameter
                // order.
                val result = repository.getFreeCourse(courseName,videoCount,pdfCount,quizCount)
                // An empty list posts nothing more, so Loading stays the last value.
                if(result.size>0) {
                    resultLiveData.value = RequestResult.Success(result)
                }
            } catch (e:Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
