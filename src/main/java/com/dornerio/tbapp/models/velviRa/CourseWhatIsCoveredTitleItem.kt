package com.dornerio.tbapp.models.velviRa

/** The "what is covered" heading of a course page (title: a string resource id) and its skills. */
data class CourseWhatIsCoveredTitleItem(
    val title: Int,
    val skills: List<String>
)
