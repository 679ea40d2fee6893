package com.dornerio.tbapp.models.course.aboutTheCourse

import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem

/** The about-the-course screen's first row: the course's title and short description, and its image pointers (none: null). */
data class CourseDetails(
    val title: String?,
    val shortDesc: String?,
    val data: ArrayList<CourseDetailPointerItem>?
)
