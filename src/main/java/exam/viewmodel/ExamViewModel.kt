/*
 * Runs exam-detail loads and target add and delete calls on the repository in viewModelScope,
 * publishing each outcome through its own LiveData.
 */
package exam.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.BelsaNixRepository
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ExamViewModel(val repo: BelsaNixRepository) : ViewModel() {

    /**
     * Null means not yet loaded or the last load failed.
     */
    val examDetailsResult = MutableLiveData<ExamDetailsResponse?>()

    private val targetAddState = MutableLiveData<RequestResult<Any>?>()

    val postTargetResult = MutableLiveData<RequestResult<Any>?>()

    val deleteTargetResult: MutableLiveData<RequestResult<Any>?> =
        MutableLiveData<RequestResult<Any>?>()


    /**
     * Emits Loading, then Success with the repository response or Error with the exception;
     * overlapping calls interleave their states in postTargetResult.
     */
    fun postTargetAdd(targetId: String) {
        viewModelScope.launch {
            try {
                postTargetResult.value = RequestResult.Loading(Unit)
                val response = repo.postTarget(targetId)
                postTargetResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                postTargetResult.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * Kept in its own LiveData so a delete never overwrites the state of an add.
     */
    fun deleteTarget(targetId: String) {
        viewModelScope.launch {
            try {
                deleteTargetResult.value = RequestResult.Loading(Unit)
                val response = repo.deleteTarget(targetId)
                deleteTargetResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                deleteTargetResult.value = RequestResult.Error(e)
            }
        }
    }


    /**
     * No Loading state is posted here. On failure examDetailsResult is set to null, so observers
     * drop any earlier details and can show that loading failed.
     */
    fun loadExamDetails(examId: String) {
        viewModelScope.launch {
            try {
                val response = repo.getExamDetails(examId)
                examDetailsResult.value = response
            } catch (e: Exception) {
                // a failure clears the details
                examDetailsResult.value = null
            }
        }
    }


}
