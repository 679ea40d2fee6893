/*
 * Suspend-only storage for Notes looked up by module id, with a call that sets the offlineUpdated
 * flag for a module.
 */
package app.dao

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes

interface NotesDao {
    suspend fun getAllNotes(): List<Notes>

    suspend fun getNotes(moduleId: String): Notes?

    suspend fun insertNotes(notes: Notes)

    suspend fun updateOfflineUpdated(offlineUpdated: Boolean, moduleId: String)
}
