package com.dornerio.tbapp.models.galveVan.request

/** The chapter whose sections a chapter tab loads. */
data class SectionRequest(
    val subjectId: String,
    val chapterId: String
)
