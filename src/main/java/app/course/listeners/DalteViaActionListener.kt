package app.course.listeners

import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

/** A course row's enroll button: enrolls the student in the course, or takes them out of it. */
interface DalteViaActionListener {
    fun postEnrollCid(perticularSuperCoursesDetails: PerticularSuperCoursesDetails, position: Int)

    fun postUnEnrollCid(perticularSuperCoursesDetails: PerticularSuperCoursesDetails, position: Int)
}
