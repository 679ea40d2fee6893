/*
 * Loads a custom group by id into a LiveData of Loading, Success or Error and publishes the group
 * title from the repo alongside it. loadCustomGroup remembers the id so reloadCustomGroup can
 * repeat the same request.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CustomGroupRepo
import kotlinx.coroutines.launch

class CustomGroupViewModel() :  ViewModel()  {

    private val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Empty until loadCustomGroup runs; a reload before that fetches with an empty id.
     */
    private var customGroupId: String = ""
    private val repo = CustomGroupRepo()
    private val groupTitleLiveData: MutableLiveData<String> = MutableLiveData()


    private fun fetchCustomGroup(id: String) {
        viewModelScope.launch {
            try {
                this@CustomGroupViewModel.resultLiveData.value = RequestResult.Loading("")
                val result = repo.getCustomGroup(id)
                // The title is read only after getCustomGroup returns and is set before Success,
                // so an observer of Success finds the title already published.
                groupTitleLiveData.value = getGroupTitle()
                this@CustomGroupViewModel.resultLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                // The title LiveData keeps its previous value on failure.
                this@CustomGroupViewModel.resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    fun getGroupTitleLiveData(): MutableLiveData<String>{
        return groupTitleLiveData
    }

    fun loadCustomGroup(customGroupGroupId: String) {
        customGroupId = customGroupGroupId
        fetchCustomGroup(customGroupGroupId)
    }

    fun reloadCustomGroup() {
        fetchCustomGroup(customGroupId)
    }

    fun getGroupTitle() : String{
        return  repo.getGroupTitle()
    }

}
