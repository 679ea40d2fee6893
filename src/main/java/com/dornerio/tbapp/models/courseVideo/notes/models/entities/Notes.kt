package com.dornerio.tbapp.models.courseVideo.notes.models.entities

/**
 * A row of moduleNotes: the notes of one module, when they were last updated, and whether they
 * changed on the device and still wait to be posted (offlineUpdated).
 */
data class Notes(
    val moduleId: String,
    val notes: List<Note>?,
    val updatedOn: String?,
    val offlineUpdated: Boolean
)
