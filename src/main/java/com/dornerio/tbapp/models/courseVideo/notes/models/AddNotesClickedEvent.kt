package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "add a note" row at [position] was tapped. */
class AddNotesClickedEvent(val position: Int)
