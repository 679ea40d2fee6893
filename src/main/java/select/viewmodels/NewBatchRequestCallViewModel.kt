/*
 * Sends a mobile number for a course with the source tag newBatchRequest and reports the outcome
 * as Success or Error in one LiveData. No Loading state is published, so the first value observers
 * receive is the result.
 */
package select.viewmodels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class NewBatchRequestCallViewModel(private val resources: Resources): ViewModel() {

    /**
     * Built from the Resources passed to the constructor; getRepo exposes this same instance.
     */
    private var repo: TestBookSelectRepo = TestBookSelectRepo(resources)
    private val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()


    fun getRepo(): TestBookSelectRepo{
        return repo
    }

    fun getResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    fun postMobileNumber(courseId: String, mobileNumber: String) {
        viewModelScope.launch {
            try {
                val result = repo.postMobileNumberWithCourseId(mobile = mobileNumber, courseId = courseId, source = "newBatchRequest")
                this@NewBatchRequestCallViewModel.resultLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // Same object as resultLiveData, reached through the getter.
                getResultLiveData().value = RequestResult.Error(e)
            }
        }
    }
}
