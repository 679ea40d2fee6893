/*
 * Maps each item's runtime type to a row. A String is the heading, a PerticularSuperCoursesDetails
 * is a course row, a ViewMoreModel is the view-more row, and anything else is the empty-enrolled
 * row. The view type chosen in getItemViewType picks the holder in onCreateViewHolder.
 * onBindViewHolder then casts the item according to that holder's type.
 */
package supercourseadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.decor.SuperSelvoLiaViewModel
import app.course.sections.SuperEnrolledHeadingViewHolder
import app.course.sections.SectionItem
import app.masterclass.ui2.ViewMoreViewHolder
import app.weldafen.EmptyEnrolledCourseViewHolder
import app.weldafen.EqualityDiffCallback
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

/**
 * The courses the student is enrolled in: the heading, the courses, the "view more" row that shows
 * the rest (type "enrolled"), or, with none, the row that points to the course list.
 */
class SuperEnrolledAdapter(
    private val viewModel: SuperSelvoLiaViewModel,
    goalId: String,
    goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(EqualityDiffCallback()) {

    /**
     * onCreateViewHolder compares these view types by value, and its first matching branch wins.
     * The four values must therefore differ, or two item kinds would share one holder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is String -> SuperEnrolledHeadingViewHolder.viewType()
        is PerticularSuperCoursesDetails -> SectionItem.viewType()
        is ViewMoreModel -> ViewMoreViewHolder.viewType()
        else -> EmptyEnrolledCourseViewHolder.layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SuperEnrolledHeadingViewHolder.viewType() -> SuperEnrolledHeadingViewHolder.create(inflater, parent)
            SectionItem.viewType() -> SectionItem.create(inflater, parent)
            ViewMoreViewHolder.viewType() -> ViewMoreViewHolder.create(parent.context, inflater, parent)
            else -> EmptyEnrolledCourseViewHolder.create(parent.context, inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuperEnrolledHeadingViewHolder -> holder.bind(item as String)
            is SectionItem -> holder.bind(item as PerticularSuperCoursesDetails)
            is ViewMoreViewHolder -> holder.bind(item as ViewMoreModel, type = "enrolled")
            is EmptyEnrolledCourseViewHolder -> holder.bindTabClickListener(viewModel, "super course tab")
        }
    }
}
