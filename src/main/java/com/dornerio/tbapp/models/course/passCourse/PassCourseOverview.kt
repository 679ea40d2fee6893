package com.dornerio.tbapp.models.course.passCourse

/** The overview row of a pass course: its title and the languages it is taught in. */
data class PassCourseOverview(
    val courseTitle: String?,
    val courseLanguages: String?
)
