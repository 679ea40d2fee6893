package supercourses.model

/**
 * One course of a goal's course list: its id, title, logo and the language it is taught in.
 */
data class CourseItem(
    val id: String,
    val title: String,
    val logo: String,
    val languageInfo: String
)
