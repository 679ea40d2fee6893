package com.dornerio.tbapp.models.courseVideo.notes.models

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

/** A note removed (isNoteDelete) or changed outside the notes page, posted for the page to follow. */
class NotesChangedEvent(val note: Note, val isNoteDelete: Boolean)
