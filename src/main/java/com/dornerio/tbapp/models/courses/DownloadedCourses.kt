package com.dornerio.tbapp.models.courses

/** A course whose videos the device keeps: [count] downloaded videos. */
data class DownloadedCourses(
    val courseId: String,
    val courseName: String?,
    val count: Int
)
