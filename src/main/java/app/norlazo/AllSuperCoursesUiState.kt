/*
 * Holds the loading flag and the per-tag course lists for the courses screen.
 */
package app.norlazo

import supercourses.model.CourseItem

data class AllSuperCoursesUiState(
    val isLoading: Boolean = true,
    val coursesMap: Map<String, List<CourseItem>>? = null
)
