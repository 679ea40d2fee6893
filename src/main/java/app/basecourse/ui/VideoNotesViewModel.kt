/*
 * Coordinates a module's notes between the screen and ImageRepository and publishes the outcomes
 * through LiveData. A fetch first syncs the notes through the repository and then reloads the
 * stored list into notes and notesResult. When the sync reports changes, image notes with no local
 * file are downloaded, saved to disk and written back through updateNote. Screenshots go the other
 * way: the local image is uploaded, the returned URL is set on the note, and the note is saved.
 * Note edits report their failures to uploadResult, while noteUpdated carries single change
 * checks.
 */
package app.basecourse.ui

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ImageUtils
import app.events.Event2
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ImageRepository
import kotlinx.coroutines.launch

/**
 * The context is kept for the view model's lifetime and is used only to save downloaded images.
 */
class VideoNotesViewModel(val context: Context) : ViewModel() {

    val repository = ImageRepository()

  val notesResult = MutableLiveData<RequestResult<Any>>()

  private val actionResult = MutableLiveData<RequestResult<Any>>()

  /**
   * Holds the last list read by loadOfflineNotes. downloadMissingImages walks this list, so it
   * sees nothing until a load has finished, and it skips any element that isn't a Note.
   */
  var notes: List<Any> = ArrayList()

  val uploadResult = MutableLiveData<RequestResult<Any>>()

  val imageResult = MutableLiveData<Any>()

  val noteUpdated = MutableLiveData<Event2<Boolean>>()

  fun fetchUserModuleNotes(moduleId: String) {
    viewModelScope.launch {
      try {
        val isNoteUpdated = repository.fetchUserNotes(moduleId)
        // The repository's boolean decides whether the reload also downloads missing images.
        onUserNotesFetched(isNoteUpdated, moduleId)
      } catch (e: Exception) {
        notesResult.value = RequestResult.Error<Any>(e)
      }
    }
  }

  private fun onUserNotesFetched(isNoteUpdated: Boolean, moduleId: String) {
    loadOfflineNotes(moduleId, isNoteUpdated)
  }

  fun checkNoteUpdated(moduleId: String) {
    viewModelScope.launch {
      try {
        val noteUpdatedResponse = repository.isNoteUpdated(moduleId)
        noteUpdated.value = Event2(noteUpdatedResponse)
      } catch (e: Exception) {
        // A failed check is posted as false, so observers see it the same as "not updated".
        noteUpdated.value = Event2(false)
      }
    }
  }

    fun postScreenshot(note: Note, moduleId: String) {
        viewModelScope.launch {
            try {
                // A note with no local path throws here and is reported as an upload error, so
                // nothing is uploaded.
                val imageFile = note.offlineImagePath!!
                val modulePart = ImageUtils.imageLoader.createImagePart(imageFile)
                val response = repository.uploadImage(modulePart)

                onImageUploaded(response, note, moduleId)
            } catch (e: Exception) {
                uploadResult.value = RequestResult.Error<Any>(e)
            }
        }
    }

    private fun onImageUploaded(response: UploadImageResponse, note: Note, moduleId: String) {
        // The passed note is changed in place before it is saved, so the caller's object also
        // holds the new URL.
        note.imageUrl = response.imageUrl.url
        updateNote(moduleId, note, false)
    }

  fun updateNote(
    moduleId: String,
    note: Note,
    isReset: Boolean
  ) {
    viewModelScope.launch {
      // Failures are posted to uploadResult, the save result, as an error.
      runCatching {
        repository.updateNote(moduleId, note, isReset)
      }.onFailure { if (it is Exception) uploadResult.value = RequestResult.Error<Any>(it) }
    }
  }

  fun addNote(
    moduleId: String,
    note: Note,
    isReset: Boolean
  ) {
    viewModelScope.launch {
      runCatching {
        repository.addNote(moduleId, note, isReset)
      }.onFailure { if (it is Exception) uploadResult.value = RequestResult.Error<Any>(it) }
    }
  }

  fun deleteNote(
    moduleId: String,
    note: Note,
    isReset:Boolean
  ) {
    viewModelScope.launch {
      runCatching {
        repository.deleteNote(moduleId, note, isReset)
      }.onFailure { if (it is Exception) uploadResult.value = RequestResult.Error<Any>(it) }
    }
  }

    // Downloads image notes that have no local copy yet and stores their local path.
    private fun downloadMissingImages(moduleId: String) {
        for (note in notes) {
            if (note is Note &&
                note.type == "image" &&
                TextUtils.isEmpty(note.offlineImagePath) &&
                !TextUtils.isEmpty(note.imageUrl)
            ) {
                // Each matching note gets its own coroutine, so downloads run side by side, finish
                // in any order and save their notes one by one.
                viewModelScope.launch {
                    try {
                        val bitmap = ImageUtils.imageLoader.downloadImage(note.imageUrl!!)
                        // A null bitmap leaves the note untouched, and so does any exception,
                        // which is swallowed with no result posted.
                        bitmap?.let { bmp ->

                            val path = ImageUtils.imageLoader.saveImage(
                                context,
                                bmp,
                                moduleId
                            )

                            note.offlineImagePath = path
                            updateNote(moduleId, note, false)
                        }

                    } catch (_: Exception) { }

                }
            }

        }

    }

  fun loadOfflineNotes(
    moduleId: String,
    isNoteUpdated:Boolean = false
    ) {
    viewModelScope.launch {
      try {
        // Loading is posted on every call, including the reload after each fetch.
        notesResult.value = RequestResult.Loading<Any>("loading")

        notes = repository.getOfflineNotes(moduleId)
        notesResult.value = RequestResult.Success<Any>(notes)

        // Success is already posted before images download, and the later saves don't post to
        // notesResult again.
        if (isNoteUpdated) {
          downloadMissingImages(moduleId)
        }

      } catch (e: Exception) {
        notesResult.value = RequestResult.Error<Any>(e)
      }
    }
  }

}
