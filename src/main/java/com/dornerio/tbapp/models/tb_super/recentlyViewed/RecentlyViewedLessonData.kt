package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * A recently watched lesson: its video within either a course (courseId) or an educator's
 * promoted lessons (facultyId), with the names its click event reports.
 */
data class RecentlyViewedLessonData(
    val lessonId: String? = null,
    val lessonName: String? = null,
    val videoId: String? = null,
    val goalId: String? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val facultyId: String? = null,
    val facultyName: String? = null,
    val entityName: String? = null,
    val productId: String? = null,
    val productName: String? = null,
)
