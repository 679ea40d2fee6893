package com.dornerio.tbapp.base

/** Gets a tap on a subject chip of a course schedule's filter row: whether it was the applied one. */
interface ScheduleClickCallbacks {
    fun onFilterClicked(isSelected: Boolean, filterId: String, courseId: String)
}
