/*
 * Exposes a section title's title text to data binding; the text is read once, at construction.
 */
package app.basecourse.ui

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle

class CourseOverviewSectionTitleViewModel(
    private val sectionTitle: CourseOverviewSectionTitle
) : ViewModel() {

    val title = sectionTitle.title
}
