package com.dornerio.tbapp.models.velviRa

/** The course's short description, shown as one row of the course page. */
data class ShortDescriptionItem(
    val shortDescription: String?
)
