package com.dornerio.tbapp.models.course.cytaNoQuestions

/**
 * A practice module the student has already attempted, with the course and section it is in.
 */
class CytaNoAttemptedParams(
    val moduleId: String?,
    val courseId: String?,
    val sectionId: String?,
    val sectionName: String?,
    val courseName: String?
)
