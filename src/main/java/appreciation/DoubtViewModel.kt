package appreciation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.moderation.ModerationEvent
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
        // Comments for this answer were already fetched and are in the list: nothing is posted
        if (repo.getFetchedComments().get(answerId) == true) return
        commentResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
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

    /** The rows of a doubt list (a tab of the doubts screen). */
    val doubtsLiveData = MutableLiveData<RequestResult<Any>>()

    /** The doubt last answered, whose asker the appreciation dialog names. */
    val doubtItemTypeLiveData = MutableLiveData<DoubtItemViewType>()
    private val appreciationLiveData = MutableLiveData<Boolean>()
    private var listSource = ""
    private var listQuery: List<String>? = null
    private var listLoading = false

    fun getAppreciationLiveData(): LiveData<Boolean> = appreciationLiveData

    fun setSource(source: String) {
        listSource = source
    }

    /** The first load of the list (or its retry after an error); rows already loaded (the view made again) are kept. */
    fun initDoubts(origin: String, productId: String?, pageType: String, subjectId: String, source: String, filter: String) {
        if (doubtsLiveData.value !is RequestResult.Success) loadDoubts(origin, productId, pageType, subjectId, source, filter)
    }

    /** Loads the list from its first page: the entity's doubts of the page type, narrowed by subject and status. */
    fun loadDoubts(origin: String, productId: String?, pageType: String, subjectId: String, source: String, filter: String) {
        listQuery = listOf(origin, productId.orEmpty(), pageType, subjectId, filter)
        listSource = source
        fetchList(true)
    }

    /** The next page of the list last loaded, while pages come full and none is loading. */
    fun loadMore() {
        if (listQuery != null && !listLoading && repo.lastPageFull) fetchList(false)
    }

    private fun fetchList(refresh: Boolean) {
        val (origin, productId, pageType, subjectId, filter) = listQuery ?: return
        listLoading = true
        if (refresh) doubtsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                doubtsLiveData.value = RequestResult.Success(repo.fetchDoubtList(origin, productId, pageType, subjectId, listSource, filter, refresh))
            } catch (e: Exception) {
                doubtsLiveData.value = RequestResult.Error(e)
            } finally {
                listLoading = false
            }
        }
    }

    /** True while the global doubt filter has subjects applied (the filter icon shows it). */
    fun canRetry(): Boolean = repo.getFilterSubjectIds().isNotEmpty()

    fun updateDoubt(item: DoubtItemViewType?) {
        item?.let { doubtsLiveData.value = RequestResult.Success(repo.updateListRow(it)) }
    }

    fun addToMyDoubts(item: DoubtItemViewType?) {
        item?.let { doubtsLiveData.value = RequestResult.Success(repo.addListRow(it)) }
    }

    fun removeFromMyDoubts(item: DoubtItemViewType?) {
        item?.let { doubtsLiveData.value = RequestResult.Success(repo.removeListRow(it.id)) }
    }

    /** Drops a deleted or reported doubt from the list (of the page type shown). */
    fun removeDoubt(doubtId: String, pageType: String) {
        doubtsLiveData.value = RequestResult.Success(repo.removeListRow(doubtId))
    }

    /** An answer posted: its doubt is kept and the appreciation dialog is allowed once. */
    fun handleEvent(event: ModerationEvent) {
        if (event.key == "post_answer") {
            event.doubtItem?.let { doubtItemTypeLiveData.value = it }
            appreciationLiveData.value = true
        }
    }
}
