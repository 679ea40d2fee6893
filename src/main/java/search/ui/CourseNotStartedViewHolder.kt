package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.search.R

/**
 * A course result of a goal's search: its title and a button that enrols the student (labelled
 * with the primary option) or, once enrolled, takes them out (the secondary option).
 */
class CourseNotStartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.course_title)
    private val ctaButton: Button = itemView.findViewById(R.id.cta_button)

    fun bind(course: Course, listener: SuperSearchListener, primaryOption: Int, secondaryOption: Int, from: String) {
        titleText.text = course.titles
        ctaButton.setText(if (course.enrolled) secondaryOption else primaryOption)
        ctaButton.setOnClickListener {
            if (course.enrolled) listener.unEnrollCourse(course, bindingAdapterPosition)
            else listener.enrollCourse(course, bindingAdapterPosition)
        }
    }

    companion object FACTORY {
        fun getLayoutId(): Int = R.layout.item_super_search_course

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseNotStartedViewHolder =
            CourseNotStartedViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
