/*
 * Loads BelsaNix responses for an exam through the repository in viewModelScope. It publishes
 * Loading, Success with the response items, or Error on one LiveData. lastPage and pageSize are
 * passed on each request, and lastPage is rewritten from the size of each response.
 */
package belsanix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.BelsaNixRepository
import com.dornerio.tbapp.models.exam.BelsaNixResponses
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class BelsaNixViewModel(
    private val context: Context,
    val repo: BelsaNixRepository
) : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<Any>>()

    var lastPage = 0
    val pageSize: Int = 10


    val result: MutableLiveData<RequestResult<Any>>
        get() = resultLiveData

    private fun postSuccess(responses: BelsaNixResponses) {
        resultLiveData.value = RequestResult.Success(responses.items)
    }


    fun getBelsaNixResponse(examId: String, type: String, refresh: Boolean, silent: Boolean) {
        viewModelScope.launch {
            try {
                // When silent is set, the Loading state is skipped, so observers see only the
                // final Success or Error.
                if(!silent) resultLiveData.value = RequestResult.Loading("")
                val responses = repo.getBelsaNix(examId,type,pageSize,lastPage,refresh)
                // Set to the last index of the returned items: 10 items give 9, and an empty
                // response gives -1. This value is sent as lastPage on the next call.
                lastPage = (responses.items.size - 1)
                postSuccess(responses)
            } catch (e: Throwable) {

                // Any Throwable, including coroutine cancellation when the scope ends, is turned
                // into an Error value.
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
