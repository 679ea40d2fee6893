/*
 * Holds the account-block screen's state as two LiveData streams that are exposed mutable. One
 * carries the block request as it moves from Loading to Success or Error, and the other carries
 * the close-app flag set by closeApp.
 */
package accountblock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AccountBlockViewModel : ViewModel() {

    private val repository = AccountBlockRepo()
    private val postUserBlockedResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val appCloseState:MutableLiveData<Boolean> = MutableLiveData()

    fun closeApp(closed : Boolean){
        viewModelScope.launch {
            appCloseState.value = closed
        }
    }

    fun getPostUserBlockedResult():MutableLiveData<RequestResult<Any>> {
        return postUserBlockedResult
    }

    fun getAppCloseState():MutableLiveData<Boolean> {
        return appCloseState
    }

    fun getRepository():AccountBlockRepo{
        return repository
    }

    /**
     * A null userId throws at !! and is reported as Error. Success goes through postValue, so it
     * reaches observers on a later main-thread pass, while Loading and Error are set directly.
     */
    fun postUserBlocked(userId:String?){

        viewModelScope.launch {
            try {
                postUserBlockedResult.value = RequestResult.Loading("")
                val response=repository.postUserUnblock(userId!!)
                postUserBlockedResult.postValue(RequestResult.Success(response))
            } catch(e: Exception) {
                e.printStackTrace()
                postUserBlockedResult.value = RequestResult.Error(e)
            }
        }

    }



}
