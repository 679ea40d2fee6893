package com.dornerio.tbapp.models.velviRa

/** A row of what the course includes: an icon (a drawable resource id) and one line of text. */
data class ImageTextSingleRow(
    val imageId: Int,
    val text: String?
)
