package com.dornerio.tbapp.models.tb_super

/**
 * Opens all the courses of a goal with its theme images, the course filter to start on, and where
 * it was opened from.
 */
data class AllCourseActivityBundle(
    val goalId: String?,
    val goalTitle: String,
    val pitchLightImage: String,
    val pitchDarkImage: String,
    val selectedCoursesFilterKey: String,
    val from: String = ""
)
