package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.Instructor

/** The "know your teachers" row of the course selling page. */
data class KnowYourTeachersList(
    val instructorList: List<Instructor>
)
