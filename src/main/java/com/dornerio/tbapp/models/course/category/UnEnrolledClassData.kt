package com.dornerio.tbapp.models.course.category

import com.dornerio.tbapp.models.coursesCategory.Course

/** A course of a category that the student has not enrolled in (a course row). */
data class UnEnrolledClassData(val course: Course)
