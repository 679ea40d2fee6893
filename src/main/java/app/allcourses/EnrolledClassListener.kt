/*
 * Callback through which an enrolled-class item reports a click; AllCoursesViewModel implements
 * it.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

interface EnrolledClassListener {
    fun onEnrolledClassClick(enrolledClassData: EnrolledClassData)
}
