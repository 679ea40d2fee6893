package com.dornerio.tbapp.models.courseVideo

/** The description row of a video's overview: its text as HTML (null shows as empty). */
data class AddDescriptionItem(val description: String?)
