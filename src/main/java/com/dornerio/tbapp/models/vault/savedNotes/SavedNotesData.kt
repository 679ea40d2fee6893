/*
 * Wraps the studentNotes array; a missing key leaves the list null rather than empty.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedNotesData(
    @SerializedName("studentNotes")
    val studentNotes: List<StudentNote>?
)
