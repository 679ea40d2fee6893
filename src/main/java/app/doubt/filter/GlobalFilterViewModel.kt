/*
 * Holds the filter screen's state in LiveData fields backed by DoubtRepository2. subjectsLiveData
 * carries subject and chapter lists, searchResult carries search outcomes, and filterTypes carries
 * the stored filter type. Network-style calls publish Loading first, then Success or Error from a
 * coroutine in viewModelScope. Selection changes call the repository synchronously and publish the
 * list it returns. The last search query is kept so retrySearch can reuse it.
 */
package app.doubt.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository2
import kotlinx.coroutines.launch

internal class GlobalFilterViewModel(val repository: DoubtRepository2) : ViewModel(),
    DoubtSelectionListener {

    val filterTypes = MutableLiveData<String>()
    val subjectsLiveData = MutableLiveData<RequestResult<Any>>()
    private var filterType = ""
    val searchResult = MutableLiveData<RequestResult<Any>>()
    private var searchQuery = ""

    /**
     * Loading is set on the calling thread before launch, so observers see it before the result
     * arrives.
     */
    fun searchDoubts(query: String, refresh: Boolean) {
        searchResult.value = RequestResult.Loading("")
        searchQuery = query
        viewModelScope.launch {
            try {
                val result = repository.search(query, refresh)
                searchResult.value = RequestResult.Success(result)
            } catch (ex: Exception) {
                // Any Exception thrown by search becomes an Error value instead of escaping the
                // coroutine.
                searchResult.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * If the item or one of its tag fields is null, the matching property gets the text "null",
     * because toString on a null receiver returns that text; every item starts selected.
     */
    fun createSubjectItem(item: DoubtsOnAnalysisResultInformation?): DoubtSubjectItem {
        return DoubtSubjectItem().apply {
            id = item?.doubtTag?.id.toString()
            title = item?.doubtTag?.name.toString()
            type = item?.doubtTag?.type.toString()
            isSelected = true
        }
    }

    fun removeSubject(selectedItem: DoubtSubjectItem?) {
        // A null item is ignored rather than passed to the repository.
        if (selectedItem != null) repository.deselectSubject(selectedItem)
    }

    /**
     * Forwards null when called with no argument; clearFilters passes an empty list instead.
     */
    fun updateSelectedFilters(selectedFilters: ArrayList<Any>? = null) {
        repository.updateSelection(selectedFilters)
    }

    @Throws(CloneNotSupportedException::class)
    fun loadSelectedSubjects() {
        val subjects = repository.getSelectedSubjects()
        searchResult.value = RequestResult.Success(subjects)
    }

    fun loadFilterTypes() {
        // Read once by the fragment to choose its opening page.
        filterTypes.value = repository.getFilterTypeList()
    }

    fun loadSubjectsList() {
        subjectsLiveData.value =
            RequestResult.Success(repository.getSubjectsList())
    }

    fun loadSubjects(filterType: String) {
        subjectsLiveData.value = RequestResult.Loading("")
        this.filterType = filterType
        viewModelScope.launch {
            try {
                val result = repository.getSubjects(filterType)
                // The value is assigned inside launch, which runs on viewModelScope's main
                // dispatcher, so setValue stays on the main thread.
                subjectsLiveData.value = RequestResult.Success(result)
            } catch (ex: Exception) {
                subjectsLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    fun selectSubject(subjectItem: DoubtSubjectItem) {
        val subjectList = repository.toggleSubject(subjectItem)
        subjectsLiveData.value = RequestResult.Success(subjectList)
    }

    /**
     * Selecting adds the subject, while removing toggles it, the same way selectSubject does.
     */
    override fun onSubjectSelected(subjectItem: DoubtSubjectItem) {
        val subjectList = repository.addSubject(subjectItem)
        subjectsLiveData.value = RequestResult.Success(subjectList)
    }

    override fun onSubjectRemoved(subjectItem: DoubtSubjectItem) {
        val subjectList = repository.toggleSubject(subjectItem)
        subjectsLiveData.value = RequestResult.Success(subjectList)
    }

    override fun onChapterSelected(chapterItem: DoubtChapterItem, doubtSubjectItem: DoubtSubjectItem) {
        val chapterList = repository.addChapter(chapterItem, doubtSubjectItem)
        subjectsLiveData.value = RequestResult.Success(chapterList)
    }

    override fun onChapterRemoved(chapterItem: DoubtChapterItem, doubtSubjectItem: DoubtSubjectItem) {
        val chapterList = repository.removeChapter(chapterItem, doubtSubjectItem)
        subjectsLiveData.value = RequestResult.Success(chapterList)
    }

    /** Every subject of the list unselected (and out of the applied selection). */
    fun clearSelectedSubjects() {
        // Reads the list twice: first to deselect each entry, then again to publish the updated
        // list.
        repository.getSubjectsList().forEach { repository.deselectSubject(it) }
        subjectsLiveData.value = RequestResult.Success(repository.getSubjectsList())
    }

    /** No filter applied: the stored selection is emptied. */
    fun clearFilters() {
        repository.updateSelection(arrayListOf())
    }

    fun retrySearch() {
        // Searches again only when the repository holds no results, using the last query passed to
        // searchDoubts, with refresh set to false.
        if (!repository.hasSearchResults()) {
            searchDoubts(searchQuery, false)
        }
    }

    fun joinSelectedIds(): String {
        // joinToString's default separator gives "a, b" for ids ["a", "b"].
        return repository.getSelectedIds().joinToString { it }
    }
}
