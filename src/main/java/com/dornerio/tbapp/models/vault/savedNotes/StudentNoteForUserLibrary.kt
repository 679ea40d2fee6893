package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student's note as the user-library search returns it: the entity it was written on, named
 * in plain text, and the class and parent it belongs to.
 */
@Keep
data class StudentNoteForUserLibrary(
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityName")
    val entityName: String?,
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("parentType")
    val parentType: String?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("lessonId")
    val lessonId: String?
) {
    /** The library search's name for the note's id (its entity's). */
    val id: String? get() = entityId
}
