/*
 * Declares data calls that fetch courses by goal id and by page number.
 */
package allcourses.data

interface AllCoursesDataSource {
    suspend fun fetchCoursesForGoal(goalId: String): List<Any>
    fun fetchCoursePage(page: Int): List<Any>
    fun fetchCourseList(page: Int): List<Any>
}
