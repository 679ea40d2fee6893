package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.network.BaseRepository
import okhttp3.MultipartBody

/**
 * The student's module notes kept on the device (moduleNotes), and their posting to the server.
 * A module's notes that changed on the device are pending (offlineUpdated) until they are posted.
 */
class ImageRepository : BaseRepository() {

    private val api = retrofit.create(StudentApi2::class.java)
    private val notesDao = AppDatabase.getInstance().notesDao()

    /** A page of the student's saved notes (skip, then at most limit); null when the server sends none. */
    suspend fun getSavedNotes(skip: Int, limit: Int): List<StudentNote>? =
        api.getSavedModuleNotes(skip, limit, SAVED_NOTES_PROJECTION).data?.studentNotes

    suspend fun getPendingNoteIds(): List<String> =
        notesDao.getAllNotes().filter { it.offlineUpdated }.map { it.moduleId }

    suspend fun setNotePending(pending: Boolean, moduleId: String) =
        notesDao.updateOfflineUpdated(pending, moduleId)

    /**
     * Posts the stored notes of the module: a text note sends its text, an image its uploaded url.
     * Outside a course the course (sId) is left blank and the lesson is sent, as the download
     * calls do.
     */
    suspend fun postModuleNotes(
        moduleId: String,
        productId: String,
        isFromNonCourse: Boolean,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        val notes = notesDao.getNotes(moduleId)?.notes ?: return
        val body = PostUserModuleNotesBody(
            moduleId,
            if (isFromNonCourse) "" else productId,
            notes.map { PostNoteList(it.type, if (it.type == "image") it.imageUrl.orEmpty() else it.text, false) },
            parentId,
            parentType,
            if (isFromNonCourse) lessonId else ""
        )
        api.postModuleNotes(body, moduleId)
    }

    /**
     * Loads the module's notes from the server into the device's store, unless the device holds
     * changes not yet posted (they win until posted). True when the stored notes were replaced.
     */
    suspend fun fetchUserNotes(moduleId: String): Boolean {
        if (notesDao.getNotes(moduleId)?.offlineUpdated == true) return false
        val data = api.getModuleNotes(moduleId).data ?: return false
        val notes = data.notes.orEmpty().filter { !it.isArchived }.mapIndexed { index, entry ->
            val isImage = entry.type == "image"
            Note(index, entry.type, null, if (isImage) entry.value else null, if (isImage) "" else entry.value, "", "")
        }
        notesDao.insertNotes(Notes(moduleId, notes, data.updatedOn, false))
        return true
    }

    /** True when the module's notes changed on the device and still wait to be posted. */
    suspend fun isNoteUpdated(moduleId: String): Boolean = notesDao.getNotes(moduleId)?.offlineUpdated == true

    /** Uploads a screenshot note; the answer holds its url. */
    suspend fun uploadImage(image: MultipartBody.Part?): UploadImageResponse = api.uploadModuleNotesImage(image!!)

    /** The module's notes kept on the device. */
    suspend fun getOfflineNotes(moduleId: String): List<Any> = notesDao.getNotes(moduleId)?.notes.orEmpty()

    /** isReset: the change was made offline, so the module's notes wait to be posted. */
    suspend fun addNote(moduleId: String, note: Note, isReset: Boolean) =
        saveNotes(moduleId, isReset) { it + note }

    suspend fun updateNote(moduleId: String, note: Note, isReset: Boolean) =
        saveNotes(moduleId, isReset) { notes -> notes.map { if (it.noteId == note.noteId) note else it } }

    suspend fun deleteNote(moduleId: String, note: Note, isReset: Boolean) =
        saveNotes(moduleId, isReset) { notes -> notes.filter { it.noteId != note.noteId } }

    private suspend fun saveNotes(moduleId: String, pending: Boolean, change: (List<Note>) -> List<Note>) {
        val current = notesDao.getNotes(moduleId)
        notesDao.insertNotes(
            Notes(moduleId, change(current?.notes.orEmpty()), current?.updatedOn, pending || current?.offlineUpdated == true)
        )
    }

    private companion object {
        /** The note fields a saved-notes row reads. */
        const val SAVED_NOTES_PROJECTION =
            "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }
}
