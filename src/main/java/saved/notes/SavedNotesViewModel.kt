/*
 * Loads saved notes from ImageRepository page by page and publishes the growing list through
 * notesResult. getSavedNotes requests from offset lastCount. handleNotes appends each non-empty
 * page and calls getSavedNotes again, so fetching continues until an empty page or a null response
 * sets allLoaded. An empty first page sets emptyState instead.
 */
package saved.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ImageRepository
import kotlinx.coroutines.launch

class SavedNotesViewModel : ViewModel() {

    var notesResult = MutableLiveData<RequestResult<Any>>()
        private set
    var emptyState = MutableLiveData<Boolean>()
        private set

    var repository = ImageRepository()
        private set

    private var pageSize = 40

    private var lastCount: Int = 0
    private val loadedNotes = mutableListOf<Any>()
    private var previousCount: Int = 0
    private var allLoaded = false

    // Publishes the notes and requests the next page until an empty page arrives
    private fun handleNotes(notes: List<Any>?) {
        when {
            notes != null -> {

                when {
                    // previousCount stays 0 until a non-empty page arrives, so this branch fires
                    // only when the first response is empty.
                    notes.isEmpty() && previousCount == 0 -> {
                        emptyState.value = true
                    }
                    // Loading stops once a later response is empty.
                    notes.isEmpty() -> {
                        allLoaded = true
                        notesResult.value = RequestResult.Success(loadedNotes.toList())
                    }
                    else -> {
                        // With pageSize 40, pages of 40 and 12 items move lastCount from 0 to 40
                        // to 52, so the next request starts at offset 52.
                        lastCount += notes.size
                        previousCount = notes.size
                        loadedNotes.addAll(notes)
                        notesResult.value = RequestResult.Success(loadedNotes.toList())

                        // Each non-empty page triggers another request at offset lastCount.
                        getSavedNotes()

                    }
                }

            }
            else -> {
                allLoaded = true
            }
        }
    }

    fun getSavedNotes() {
        if (!allLoaded) {
            viewModelScope.launch {

                notesResult.value = RequestResult.Loading("")

                try {
                    val clusterResponse =
                        repository.getSavedNotes(lastCount, pageSize)
                    handleNotes(clusterResponse)
                } catch (e: Exception) {
                    // lastCount and allLoaded are left unchanged, so a later call retries from the
                    // same offset.
                    notesResult.value = RequestResult.Error(e)
                }
            }

        }
    }

}
