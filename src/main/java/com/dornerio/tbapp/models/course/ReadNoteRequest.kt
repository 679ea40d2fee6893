package com.dornerio.tbapp.models.course

/** Marks a note read: the note's id and the parent (id and type) it was opened from. */
data class ReadNoteRequest(
    val notesId: String?,
    val parentId: String,
    val parentType: String
)
