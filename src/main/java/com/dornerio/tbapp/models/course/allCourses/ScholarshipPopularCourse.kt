package com.dornerio.tbapp.models.course.allCourses

import com.dornerio.tbapp.models.coursesCategory.Course

/** A popular course promoted on the scholarship test page. */
data class ScholarshipPopularCourse(val course: Course)
