package com.dornerio.tbapp.models.tb_super.recentlyViewed

/** An educator in the recently viewed row of a goal page, known by its id. */
data class RecentlyViewedFacultyData(
    val facultyId: String,
)
