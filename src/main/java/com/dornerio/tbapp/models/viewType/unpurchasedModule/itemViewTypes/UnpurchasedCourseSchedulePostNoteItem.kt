package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

/**
 * The row under the schedule of a course the student has not bought that shows the course's post
 * note.
 */
data class UnpurchasedCourseSchedulePostNoteItem(val postNote: String)
