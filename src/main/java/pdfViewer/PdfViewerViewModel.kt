/*
 * Gives the UI course, goal and download-event requests through three LiveData fields, each
 * holding a RequestResult. Each fetch runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared. It sets Loading, awaits the repository, then sets Success with the
 * response or Error with the caught exception. postJoinGoalLead does not follow this pattern: it
 * updates no LiveData and only logs a failure.
 */
package pdfViewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PDFViewerRepo as PdfViewerRepo
import kotlinx.coroutines.launch

class PdfViewerViewModel : ViewModel() {

    private val repository = PdfViewerRepo()

    var position: Int? = null

    /**
     * Both course fetch methods write here, so observers see whichever request finishes last.
     */
    val courseResult = MutableLiveData<RequestResult<Any>>()

    val goalResult = MutableLiveData<RequestResult<Any>>()

    val downloadResult = MutableLiveData<RequestResult<Any>>()

    fun getSelectCourseData(courseId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the request starts, so an observer sees Loading and then
                // exactly one Success or Error. Setting value directly works because
                // viewModelScope runs on the main thread.
                courseResult.value = RequestResult.Loading("")
                val courseResponse = repository.getCourseDetails(courseId)
                courseResult.value = RequestResult.Success(courseResponse)
            } catch (throwable: Exception) {
                courseResult.value = RequestResult.Error(throwable)
            }
        }
    }

    fun getSelectCourseDataWithProjection(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                courseResult.value = RequestResult.Loading("")
                val courseResponse =
                    repository.getCourseDetailsWithProjection(courseId, projection)
                courseResult.value = RequestResult.Success(courseResponse)
            } catch (throwable: Exception) {
                courseResult.value = RequestResult.Error(throwable)
            }
        }
    }

    fun getJalvoZaData(goalID: String, projection: String) {
        viewModelScope.launch {
            try {
                goalResult.value = RequestResult.Loading("")
                val goalResponse = repository.getJalvoZaData(goalID, projection)
                goalResult.value = RequestResult.Success(goalResponse)
            } catch (throwable: Exception) {
                goalResult.value = RequestResult.Error(throwable)
            }
        }
    }

    fun postDownloadCurriculum(courseId: String) {
        viewModelScope.launch {
            try {
                downloadResult.value = RequestResult.Loading("")
                val commonResponse =
                    repository.postDownloadCurriculumEvent(courseId)
                downloadResult.value = RequestResult.Success(commonResponse)
            } catch (throwable: Exception) {
                // Unlike the other fetches, this one also prints the stack trace before reporting
                // the Error.
                throwable.printStackTrace()
                downloadResult.value = RequestResult.Error(throwable)
            }
        }
    }

    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                // Neither the outcome nor a failure is exposed, so callers cannot tell whether
                // this call succeeded.
                repository.postJoinGoalLead(goalId)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
