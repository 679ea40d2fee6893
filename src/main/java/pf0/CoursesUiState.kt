package pf0

import hg0.EducatorCourse

/** The "More Courses" tab: the educator's courses once loaded. */
data class CoursesUiState(
    val loading: Boolean = false,
    val courseList: List<EducatorCourse>? = null,
)
