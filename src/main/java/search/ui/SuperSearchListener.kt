/*
 * Callbacks raised by search-result rows for enrolment changes, view-all taps and module taps.
 * Enrolment calls also carry the row's adapter position.
 */
package search.ui

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition

interface SuperSearchListener {
    fun unEnrollCourse(course: Course, position: Int)
    fun enrollCourse(course: Course, position: Int)
    fun onViewAllClicked(data: ViewAllWithPosition)
    fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle)
}
