package com.dornerio.tbapp.models.galveVan.components

/**
 * A study-list card that also shows the student's progress; the lists tell two cards apart by id.
 */
data class SimpleCardWithProgress(
    val id: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val progress: Int = 0
)
