/*
 * Holds the add-doubt screen's text and turns two repository calls, posting a doubt and uploading
 * an image, into LiveData states. Each call runs in viewModelScope and publishes Loading, then
 * either Success with the repository's result or Error with the caught exception, on its own
 * LiveData. Observers of postResult and uploadResult therefore see one such sequence for each
 * call.
 */
package doubt.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.SelectedDoubtTag
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository

import kotlinx.coroutines.launch

import okhttp3.MultipartBody

import java.util.ArrayList

class AddDoubtViewModel : ViewModel() {

    val repository: DoubtRepository = DoubtRepository()

    val doubtText = MutableLiveData<String>()
    val uploadResult = MutableLiveData<RequestResult<Any>>()
    val countLiveData = MutableLiveData<Int>()
    val postResult = MutableLiveData<RequestResult<Any>>()
    private var pendingResult = MutableLiveData<RequestResult<Any>>()

    fun setDoubtText(doubtText: String) {
        this.doubtText.value = doubtText
    }

    fun postDoubtDirectly(postDoubt: PostDoubtBody, examTag: ArrayList<SelectedDoubtTag>) {

        viewModelScope.launch {
            postResult.value = RequestResult.Loading("Loading")
            try {
               val res =  repository.postDoubt(postDoubt, examTag)
                    postResult.value = RequestResult.Success(res)
            }
            catch (e: Exception) {
                postResult.value = RequestResult.Error(e)
            }

        }
    }

    fun uploadImage(file: MultipartBody.Part) {
        // Loading is set before the coroutine starts, so observers get it at once on the calling
        // thread. The LiveData value setter has to run on the main thread.
        uploadResult.value = RequestResult.Loading("Uploading...")

        viewModelScope.launch {
            try {
                val response = repository.uploadDoubtImage(file)
                onUploadSuccess(response)
            } catch (e: Exception) {
                uploadResult.value = RequestResult.Error(e)
            }
        }
    }


    private fun onUploadSuccess(response: DoubtImageResponse) {
        uploadResult.value = RequestResult.Success(response)
    }

}
