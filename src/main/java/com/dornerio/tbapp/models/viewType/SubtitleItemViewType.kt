package com.dornerio.tbapp.models.viewType

/**
 * A subtitle row of the course dashboard: its text, and the text of the link beside it.
 */
data class SubtitleItemViewType(
    var title: String = "",
    var linkText: String = ""
)
