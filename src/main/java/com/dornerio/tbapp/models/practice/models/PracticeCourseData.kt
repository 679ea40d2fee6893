package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep

/** The practice courses answer's data: the courses. */
@Keep
class PracticeCourseData(
    val courses: List<CourseInfo>?
)
