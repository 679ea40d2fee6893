package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "download notes" row of the notes list, with its label. */
data class DownloadNotes(val title: String)
