/*
 * Runs DoubtRepository calls in viewModelScope and publishes their outcome as RequestResult values
 * on LiveData for the UI. telleVel reports into resultLiveData, which the report dialog observes.
 * blockDoubtUser reports into the separate loadingLiveData, first Loading and then Success or
 * Error.
 */
package tellevel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import kotlinx.coroutines.launch

class TelleVelViewModel internal constructor(val doubtsRepo: DoubtRepository) :
    ViewModel() {

    /**
     * Created lazily on first access; only blockDoubtUser writes it.
     */
    val loadingLiveData: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData<RequestResult<Any>>() }
    var resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set

    private fun setError(e: Exception) {
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun setSuccess(response: TelleVelResponse) {
        resultLiveData.value = RequestResult.Success(response)
    }

    fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody) {
        viewModelScope.launch {
            loadingLiveData.value = RequestResult.Loading("")

            try {
                val blockDoubtUserResponse = doubtsRepo.blockDoubtUser(blockDoubtUserBody)
                // A response with success false becomes an Error carrying a bare Exception with no
                // message.
                if (blockDoubtUserResponse.success) {
                    loadingLiveData.value = RequestResult.Success(blockDoubtUserResponse)
                } else {
                    loadingLiveData.value = RequestResult.Error(Exception())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                loadingLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun telleVel(telleVelBody: TelleVelBody) {
        viewModelScope.launch {
            try {
                val response = doubtsRepo.telleVel(telleVelBody)
                // Success is posted whatever the response's own success flag says; the dialog
                // checks that flag.
                setSuccess(response)
            } catch (e: Exception) {
                setError(e)
            }
        }
    }
}
