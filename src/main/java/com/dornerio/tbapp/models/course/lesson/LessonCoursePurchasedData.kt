package com.dornerio.tbapp.models.course.lesson

/**
 * What a locked lesson asks of the student: the course's enrolment is over, the course is locked
 * (to be bought), or the student can enrol now.
 */
data class LessonCoursePurchasedData(
    val enrollmentOver: Boolean = false,
    val courseLocked: Boolean = false,
    val enrollNow: Boolean = false
)
