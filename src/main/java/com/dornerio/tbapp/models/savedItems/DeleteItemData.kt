package com.dornerio.tbapp.models.savedItems

/** A saved item the user asked to remove: its id, its subjects and the kind of item (eventType). */
data class DeleteItemData(
    val id: String,
    val subjectIdsList: List<String>,
    val eventType: String
)
