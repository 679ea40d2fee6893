package com.dornerio.tbapp.models.galveVan.response

/** A topic (section) of a chapter's list: its title and the list position it starts at. */
data class Topic(
    val title: String,
    val position: Int
)
