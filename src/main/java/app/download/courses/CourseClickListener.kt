/*
 * Callback contract that reports a course selection by its id.
 */
package app.download.courses

interface CourseClickListener {
    fun onCourseClicked(courseId: String)
}
