package coursemodels

import app.subjects.ui.FacultyBannerList

/**
 * A course as its landing page shows it: id and name, title, the languages of the classes and of
 * the study notes, the coaching it belongs to, its counts (name to count, e.g. "Lessons" to "120"),
 * the curriculum PDF, when there is one, and its faculty carousel.
 */
data class CourseFee(
    val id: String? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val title: String = "",
    val courseLanguage: String = "",
    val drariRoLanguage: String = "",
    val coaching: String? = null,
    val stats: Map<String, String> = emptyMap(),
    val curriculumUrl: String? = null,
    val faculty: FacultyBannerList? = null
)
