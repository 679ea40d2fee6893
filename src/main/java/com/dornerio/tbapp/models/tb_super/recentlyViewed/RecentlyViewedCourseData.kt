package com.dornerio.tbapp.models.tb_super.recentlyViewed

/** A course in the recently viewed row of a goal page, known by its id. */
data class RecentlyViewedCourseData(
    val courseId: String,
)
