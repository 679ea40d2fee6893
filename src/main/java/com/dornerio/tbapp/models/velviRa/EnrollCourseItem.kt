package com.dornerio.tbapp.models.velviRa

/** The enroll-now row of the course selling page (the seats still open). */
data class EnrollCourseItem(
    val seatsLeft: Int
)
