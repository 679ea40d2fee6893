/*
 * Loads tag lists and saves a doubt's tags through two repositories, publishing each call's
 * outcome as a RequestResult (Loading, Success or Error) on its own LiveData. Each public method
 * launches an independent coroutine in viewModelScope. Repeated calls are not cancelled, so
 * results arrive in completion order and the last to finish wins. Values are set on the scope's
 * main dispatcher, as LiveData.value requires.
 */
package doubt.tag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.DoubtTagRepository as TagRepository
import kotlinx.coroutines.launch

class DoubtTagViewModel(
    private val repo: TagRepository,
    private val doubtsRepo: DoubtRepository
) : ViewModel() {

    /**
     * The payload is typed Any, so observers must cast Success data to whatever the repository
     * returned.
     */
    val tagsLiveData = MutableLiveData<RequestResult<Any>>()
    val relatedTagsLiveData = MutableLiveData<RequestResult<Any>>()
    val searchTagsLiveData = MutableLiveData<RequestResult<Any>>()
    val updateStateLiveData = MutableLiveData<RequestResult<Any>>()

    fun fetchDoubtTags() {
        // Loading is set synchronously before launch, so observers see it before any result.
        tagsLiveData.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                val response = repo.getDoubtTags()
                tagsLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                tagsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchRelatedTags(id: String) {
        // Unlike fetchDoubtTags, no Loading state is emitted, so observers keep the previous value
        // until Success or Error arrives.
        viewModelScope.launch {
            try {
                val response = repo.getRelatedTags(id)
                relatedTagsLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                relatedTagsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchSearchTags(it: String) {
        viewModelScope.launch {
            try {
                val response = repo.getSearchTags(it)
                searchTagsLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                searchTagsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun updateDoubtState(
        doubtID: String,
        postTags: ArrayList<DoubtTag>,
        goalBundle: DoubtGoalBundle?
    ) {
        viewModelScope.launch {
            updateStateLiveData.value = RequestResult.Loading("Loading")
            try {
                val response = doubtsRepo.updateDoubtState(doubtID, postTags, goalBundle)
                updateStateLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                updateStateLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
