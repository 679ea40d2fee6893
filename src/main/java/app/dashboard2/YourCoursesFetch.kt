/*
 * Loads enrolled courses for the name through the enrolled-courses repository that the exam screen
 * repository supplies.
 */
package app.dashboard2

import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse

class YourCoursesFetch (
    private val repo: ExamScreenRepo,
    private val name: String
) {
    suspend fun invoke(): ExamEnrolledCoursesResponse {
        // The type is fixed, the tab is read from the repository on each call, and pagination is
        // always requested.
        return repo.getEnrolledCoursesRepo().getEnrolledCourses(
            name = name,
            type = "NonCuratedTopic",
            tab = repo.getTab(),
            isPaginationRequired = true)
    }
}
