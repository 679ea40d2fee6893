package com.dornerio.tbapp.models.params

/**
 * Asks for an image to be shown full screen, by its URL.
 */
data class ZoomImageParam(
    val imageUrl: String
)
