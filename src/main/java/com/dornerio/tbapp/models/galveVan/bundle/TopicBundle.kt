package com.dornerio.tbapp.models.galveVan.bundle

/** The topics sheet of a chapter tab: its title and the tab's topics (Topic rows). */
data class TopicBundle(
    val chapterTitle: String,
    val topics: List<Any>
)
