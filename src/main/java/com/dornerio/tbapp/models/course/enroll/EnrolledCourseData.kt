package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

/** A course the student is enrolled in, as a course list row: the class and the server's time. */
@Keep
data class EnrolledCourseData(
    val curTime: String?,
    val enrolledData: EnrolledClassData
)
