/*
 * Gson-mapped envelope for a saved-notes count response: a success flag, a message, the server
 * time as text, and counts per item type.
 */
package com.dornerio.tbapp.models.vault.getSavedNotesCount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedNotesModuleCount(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: List<SavedNotesModuleCountData>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
