/*
 * One note entry inside a StudentNote: its text, a type string and an archived flag, each null
 * when missing from the JSON.
 */
package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Note(
    @SerializedName("isArchived")
    val isArchived: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
