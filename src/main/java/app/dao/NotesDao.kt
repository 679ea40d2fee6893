package app.dao

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes

interface NotesDao {
    suspend fun getAllNotes(): List<Notes>

    suspend fun getNoteById(id: String): Notes?

    suspend fun insertNote(note: Notes)

    /**
     * Argument order is the flag first, then the note id.
     */
    suspend fun markNoteSynced(synced: Boolean, id: String)
}
