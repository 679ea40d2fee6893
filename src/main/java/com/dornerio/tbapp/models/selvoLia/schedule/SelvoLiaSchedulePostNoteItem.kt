package com.dornerio.tbapp.models.selvoLia.schedule

/**
 * The row under a course's schedule that shows the course's post note.
 */
data class SelvoLiaSchedulePostNoteItem(val postNote: String)
