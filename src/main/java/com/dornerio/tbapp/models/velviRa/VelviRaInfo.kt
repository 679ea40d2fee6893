package com.dornerio.tbapp.models.velviRa

/**
 * The course a selling sheet is about: its title and logo, when it starts and when enrollment
 * ends, the live tag shown beside it, and the server time the dates compare with.
 */
data class VelviRaInfo(
    val courseId: String = "",
    val title: String = "",
    val courseLogo: String? = null,
    val isSkillCourse: Boolean = false,
    val enrollmentOver: Boolean = false,
    val lastEnrollmentDate: String? = null,
    val liveTag: String? = null,
    val startDate: String? = null,
    val currTime: String = ""
)
