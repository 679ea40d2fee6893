package com.dornerio.tbapp.models.velviRa

/**
 * Something was explored on the select dashboard: the section (category) and the text tapped.
 */
data class SelectExploreEvent(
    val category: String,
    val clickText: String?
)
