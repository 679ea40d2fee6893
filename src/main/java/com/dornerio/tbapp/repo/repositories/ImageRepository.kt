package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.network.BaseRepository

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

    private companion object {
        /** The note fields a saved-notes row reads. */
        const val SAVED_NOTES_PROJECTION =
            "{\"studentNotes\": {\"parentId\":1, \"entityId\":1, \"className\": 1, \"entityName\": 1 , \"parentType\":1, \"lessonId\":1}}"
    }
}
