package com.dornerio.tbapp.models.velviRa

/**
 * The row of student reviews (testimonials) on a course's page.
 */
data class CourseStudentReviews(
    val reviews: List<Any>
)
