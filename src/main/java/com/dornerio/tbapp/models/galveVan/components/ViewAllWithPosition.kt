package com.dornerio.tbapp.models.galveVan.components

/**
 * The "view all" row under a block of search results; position is the tab it opens.
 */
data class ViewAllWithPosition(
    val position: Int
)
