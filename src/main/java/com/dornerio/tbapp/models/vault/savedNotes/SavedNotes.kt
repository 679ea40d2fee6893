/*
 * Gson-mapped envelope for a saved-notes response, with the same success, message and curTime
 * fields as the count response, but data is a single object holding the notes.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedNotes(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: SavedNotesData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
