package com.dornerio.tbapp.models.velviRa

/** The pointers (key highlights) section of a course page; data is the list of its pointers. */
data class CourseDetailPointerData(
    val data: ArrayList<Any> = arrayListOf()
)
