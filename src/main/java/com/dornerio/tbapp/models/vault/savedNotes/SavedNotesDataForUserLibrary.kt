/*
 * Variant of SavedNotesData holding StudentNoteForUserLibrary items plus a searchId, which has no
 * annotation and so is keyed by its property name.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedNotesDataForUserLibrary(
    @SerializedName("studentNotes")
    val studentNotes: List<StudentNoteForUserLibrary>?,
    val searchId: String?
)
