package com.dornerio.tbapp.models.velviRa

/**
 * An image row of a course dashboard (e.g. a support or timetable image) that opens zoomed when
 * tapped.
 */
data class SupportImageItem(
    val imageLink: String? = null
)
