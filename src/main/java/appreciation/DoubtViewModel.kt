package appreciation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch

class DoubtViewModel(private var repo: DoubtRepository) : ViewModel() {

    val doubtResult = MutableLiveData<RequestResult<Any>>()
    private val pageResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Together with lastAnswerId, this remembers the last request so reloadDoubt can repeat it.
     */
    private var lastDoubtId: String? = ""
    private var lastAnswerId: String = ""
    val commentResult = MutableLiveData<RequestResult<Any>>()

    private fun recreateRepository() {
        repo =
            DoubtRepository()
    }

    private fun setComments(commentList: ArrayList<Any>?) {
        // A null list posts nothing, so commentResult keeps its previous value.
        if (commentList != null)
            commentResult.value = RequestResult.Success(commentList)
    }

    private fun setDoubtResult(lastDoubtId: String?, lastAnswerId: String, data: List<Any>) {
        doubtResult.value = RequestResult.Success(data)
        this.lastDoubtId = lastDoubtId
        // This holds the doubtId argument, and reloadDoubt passes it back in the doubtId position.
        this.lastAnswerId = lastAnswerId
    }

    fun refreshPage(lastDoubtId: String?, doubtId: String, appendFeatured: Boolean) {
        doubtResult.value = RequestResult.Loading("")
        // viewModelScope runs on the main thread, so LiveData values are set directly after the
        // suspend call returns.
        viewModelScope.launch {
            try {
                // A new repository drops any state the previous instance held, so the refresh does
                // not reuse it.
                recreateRepository()
                val list = repo.fetchDoubt(lastDoubtId, doubtId, appendFeatured)
                setDoubtResult(lastDoubtId, doubtId, list)
            } catch (e: Exception) {
                doubtResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getComment(answerId: String) {
        commentResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // Comments for this answer were already fetched
                if (repo.getFetchedComments().get(answerId) == true) return@launch

                val list = repo.fetchComments(answerId)
                setComments(list)
            } catch (e: Exception) {
                commentResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getDoubt(lastDoubtId: String?, doubtId: String, appendFeatured: Boolean) {
        doubtResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.fetchDoubt(lastDoubtId, doubtId, appendFeatured)
                setDoubtResult(lastDoubtId, doubtId, list)
            } catch (e: Exception) {
                doubtResult.value = RequestResult.Error(e)
            }
        }
    }
    fun updateDoubtItem(newDoubt: DoubtItemViewType?){
        // Null is ignored; otherwise the repository's result replaces doubtResult.
        newDoubt?.let {
            doubtResult.value = RequestResult.Success(repo.updateDoubtItem(it))
        }
    }

    fun updateAnswerItem(it: DoubtItemViewType?) {
        it?.let {
            commentResult.value = RequestResult.Success(repo.updateAnswerItem(it))
        }
    }

    fun lorbeFen(lorbeFenBundle: LorbeFenBundle) {
         // This runs synchronously on the caller's thread, with no Loading state posted first.
         doubtResult.value = RequestResult.Success(repo.lorbeFen(lorbeFenBundle))

    }

    fun reloadDoubt(appendFeatured: Boolean) {
        // The reload is skipped while the repository reports it is loading, so fetches do not
        // overlap.
        if (!repo.isLoading()) {
            getDoubt(lastDoubtId, lastAnswerId, appendFeatured)
        }
    }
}
