/*
 * Holds the state for choosing saved-item chapters: the chapter load result, the selected chapter
 * ids and per-chapter question counts. loadSubjectChapters fetches chapters in viewModelScope,
 * stores their counts, marks the chapters whose ids are selected and publishes the result.
 * toggleChapterSelection and clearSelection change the selection, and clearSelection also unmarks
 * the chapters already published. resetAll empties the repository's lists and count map along with
 * the local selection and counts.
 */
package app.saved.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import kotlinx.coroutines.launch

class SavedItemsViewModel : ViewModel(), BaseViewModel {
    private val repository = SavedItemsRepo()

    /**
     * Holds Loading, Success with the chapter list, or Error with the thrown exception.
     */
    private var chaptersResult = MutableLiveData<RequestResult<Any>>()
    private var selectedChapterIds = MutableLiveData<MutableList<String>>()
    private var selectionActive = MutableLiveData<Boolean>()
    private var dismissRequested = MutableLiveData<Boolean>()

    private var questionCounts: HashMap<String, Int> = HashMap<String, Int>()
    private val pendingResult = MutableLiveData<RequestResult<Any>>()

    override fun onListCollapsed() {
        dismissRequested.value = true
    }

    override fun toggleChapterSelection(chapterId: String) {
        // The current list, when there is one, is changed in place and set again
        val ids = selectedChapterIds.value ?: mutableListOf()
        if (ids.contains(chapterId)) {
            ids.remove(chapterId)
        } else {
            ids.add(chapterId)
        }
        selectedChapterIds.value = ids
    }

    fun getSelectedChapterIds(): MutableLiveData<MutableList<String>> {
        return selectedChapterIds
    }

    fun getSelectionActive(): MutableLiveData<Boolean> {
        return selectionActive
    }

    /**
     * The cast assumes the list holds SavedItemChapter items and can be changed; chapters are
     * marked in place, and when no selection exists yet they are returned untouched.
     */
    private fun markSelectedChapters(list: List<Any>): List<Any> {
        val selectedIds = selectedChapterIds.value
        selectedIds?.let { selected ->
            (list as MutableList<SavedItemChapter>).forEach { chapter ->
                chapter.isSelected = selected.contains(chapter.id)
            }
        }
        return list
    }

    private fun putQuestionCounts(list: List<Any>) {
        list.forEach { item ->
            if (item is SavedItemChapter) {
                // A null id is stored under "" and a missing count as 0; a repeated id overwrites
                // the earlier entry.
                questionCounts.put(item.id ?: "", item.count?.toInt() ?: 0)
            }
        }
    }

    fun loadSubjectChapters(subjectId: String, entityType: String) {
        viewModelScope.launch {
            try {
                // Loading is published before the fetch, and any exception from the fetch or from
                // marking becomes Error.
                chaptersResult.value = RequestResult.Loading("")
                val itemResult =
                    repository.getItemsSubjectChapters(subjectId, entityType)
                // Counts are recorded before marking, so they cover every fetched item.
                putQuestionCounts(itemResult)
                chaptersResult.value = RequestResult.Success(markSelectedChapters(itemResult))
            } catch (ex: Exception) {
                ex.printStackTrace()
                chaptersResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun getChaptersResult(): MutableLiveData<RequestResult<Any>> {
        return chaptersResult
    }

    fun clearSelection() {
        // The selection is replaced by a new empty list; published chapters are unmarked in place
        // and re-emitted, and if the last result was not Success only the selection is cleared.
        selectedChapterIds.value = arrayListOf()
        val currentValue = chaptersResult.value

        if (currentValue is RequestResult.Success) {
            val chapters = currentValue.data as MutableList<SavedItemChapter>
            chapters.forEach {
                it.isSelected = false
            }
            chaptersResult.value = RequestResult.Success(chapters)
        }
    }

    fun resetAll() {
        // The repository's question lists and count map are emptied first, then the local
        // selection and counts are replaced with new empty ones.
        repository.setSubjectQuestionList(arrayListOf())
        repository.setSavedQuestionList(arrayListOf())
        selectedChapterIds.value = arrayListOf()
        repository.setChapterCountMap(hashMapOf())
        questionCounts = HashMap<String, Int>()
        selectedChapterIds.value = arrayListOf()

        repository.setChapterCountMap(hashMapOf())

        questionCounts = HashMap<String, Int>()
    }
}
