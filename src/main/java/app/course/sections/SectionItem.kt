/*
 * Binds an enrolled course's title and its "done/total" module count; the companion returns the
 * layout id as both the layout and the view type.
 */
package app.course.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.tb_super.R

/** A course the student is enrolled in: its title and how many of its modules are done. */
class SectionItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.course_title)
    private val progressView: TextView = itemView.findViewById(R.id.course_progress)

    fun bind(item: PerticularSuperCoursesDetails) {
        titleView.text = item.titles
        // A null count shows as 0, so completedModules null with totalModules 12 reads "0/12".
        progressView.text = "${item.completedModules ?: 0}/${item.totalModules ?: 0}"
    }

    companion object factory {
        val layoutRes: Int get() = R.layout.item_super_enrolled_course

        fun viewType(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): SectionItem =
            SectionItem(inflater.inflate(layoutRes, parent, false))
    }
}
