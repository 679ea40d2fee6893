package allcourses.model

import coursedetail.CourseDetail
import supercourses.model.CourseItem
import tags.TagStatsModel

/**
 * What a goal's all-courses page shows: the first courses, the banner for light and dark themes,
 * the subject tags and the pricing bar (null when the goal has no plan).
 */
data class AllCoursesPageModel(
    val courses: List<CourseItem>?,
    val lightImage: String,
    val darkImage: String,
    val tags: List<TagStatsModel>?,
    val courseDetail: CourseDetail?
)
