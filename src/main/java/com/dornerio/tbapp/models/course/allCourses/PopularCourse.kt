package com.dornerio.tbapp.models.course.allCourses

import com.dornerio.tbapp.models.coursesCategory.Course

/** A course shown as a popular-course row (unlike a plain Course row, a suggested course). */
data class PopularCourse(val course: Course)
