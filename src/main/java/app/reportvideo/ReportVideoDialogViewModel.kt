/*
 * Runs two independent network actions for the report-video dialog: posting a report and uploading
 * a screenshot. Each runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 * Each action publishes Loading, then either Success with the repository response or Error with
 * the caught exception, to its own LiveData for the UI to observe.
 */
package app.reportvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReportedIssuesRepository
import app.ui.util.ImageUtils
import kotlinx.coroutines.launch

class ReportVideoDialogViewModel : ViewModel() {
    val repository = ReportedIssuesRepository()

    /**
     * Both LiveData are written from viewModelScope coroutines, which run on the main thread, so
     * direct value assignment is used rather than postValue.
     */
    val postReportResult = MutableLiveData<RequestResult<Any>>()
    val uploadResult = MutableLiveData<RequestResult<Any>>()

    fun postVideoReport(postReportBody: PostReportBody) {
        viewModelScope.launch {
            try {
                postReportResult.value = RequestResult.Loading("loading")
                // If postReport throws, the catch below replaces Loading with Error.
                val response = repository.postReport(postReportBody)
                postReportSucceeded(response)
            } catch (ex: Exception) {
                postReportResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun uploadScreenshot(imagePath: String) {
        viewModelScope.launch {
            try {
                uploadResult.value = RequestResult.Loading("Loading")
                // Building the image part inside the try means any exception it throws is reported
                // as an upload Error rather than escaping the coroutine.
                val imagePart = ImageUtils.createImagePart(imagePath)
                val response = repository.uploadImage(imagePart)
                uploadSucceeded(response)
            } catch (ex: Exception) {
                uploadResult.value = RequestResult.Error(ex)
            }
        }
    }

    private fun postReportSucceeded(response: PostReportResponse) {
        postReportResult.value = RequestResult.Success(response)
    }

    private fun uploadSucceeded(response: UploadImageResponse) {
        uploadResult.value = RequestResult.Success(response)
    }
}
