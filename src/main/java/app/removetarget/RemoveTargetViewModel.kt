/*
 * Deletes one target through DeleteTargetRepo on viewModelScope. It reports Loading, then Success
 * with the repository response or Error, through deleteResult, which RemoveTargetDialog observes.
 */
package app.removetarget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import kotlinx.coroutines.launch

class RemoveTargetViewModel(
    private val repository: DeleteTargetRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val deleteResult : MutableLiveData<RequestResult<Any>>
            = MutableLiveData()

    fun deleteTarget(id : String) {
        viewModelScope.launch {
            try{
                deleteResult.value = RequestResult.Loading("loading...")
                // The repository takes a list, so the single id is wrapped in a one-element list.
                val targetList = ArrayList<String>().also {
                    it.add(id)
                }
                val response = repository.deleteTargets(targetList)
                deleteResult.value = RequestResult.Success(response)
            }catch (e : Exception){
                // Any exception from the call becomes an Error state instead of ending the
                // coroutine.
                e.printStackTrace()
                deleteResult.value = RequestResult.Error(e)
            }
        }
    }
}
