package com.dornerio.tbapp.models.velviRa

/** A row of what the course includes: an icon (a drawable resource id), a header and a description. */
data class ImageTextDoubleRow(
    val imageId: Int,
    val header: String?,
    val description: String?
)
