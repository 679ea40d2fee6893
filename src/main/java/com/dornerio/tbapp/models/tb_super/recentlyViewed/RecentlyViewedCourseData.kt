package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * A course in the recently viewed row of a goal page: its card (name, image, instructor, paid and
 * free lesson counts) and the lessons last watched in it (lesson rows and their headings).
 */
data class RecentlyViewedCourseData(
    val courseId: String?,
    val goalId: String = "",
    val courseName: String? = null,
    val courseImageUrl: String? = null,
    val instructorName: String? = null,
    val paidModulesCount: Int = 0,
    val freeModulesCount: Int = 0,
    val lessonsList: List<Any> = emptyList(),
)
