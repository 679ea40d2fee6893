package com.dornerio.tbapp.models.tb_super.recentlyViewed

/**
 * An educator in the recently viewed row of a goal page: name, designation, image, the number of
 * selections, and the lessons last watched from them (lesson rows and their headings).
 */
data class RecentlyViewedFacultyData(
    val facultyId: String?,
    val goalId: String = "",
    val facultyName: String? = null,
    val designation: String? = null,
    val facultyImageUrl: String? = null,
    val selections: Int? = null,
    val lessonsList: List<Any> = emptyList(),
)
