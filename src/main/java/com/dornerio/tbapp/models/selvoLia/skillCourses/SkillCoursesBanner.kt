package com.dornerio.tbapp.models.selvoLia.skillCourses

/**
 * A banner of a skill course: an image (such as the sample certificate) with an optional title
 * and link. tId tells two banners apart.
 */
data class SkillCoursesBanner(
    val isClickable: Boolean,
    val imageUrl: String,
    val title: String?,
    val isFullWidth: Boolean,
    val showTitle: Boolean,
    val redirectUrl: String?,
    val tId: String = imageUrl
)
