/*
 * Shows one card per item: bind clears the card and inflates one row per course, each with a
 * title, a subtitle and an enroll button wired to the action listener. The language chip sends the
 * goal id to the item listener. The companion returns the layout id as the view type, so an
 * adapter can key this holder by that id and build it with create.
 */
package app.course.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.listeners.DalteViaActionListener
import app.course.listeners.DalteViaItemListener
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.tb_super.R

/**
 * One page of a goal's courses as a card: the course-language chip, then a row per course with
 * its enroll button (enrolled courses offer to leave the course).
 */
class AnalyticsHelper(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val languageView: TextView = itemView.findViewById(R.id.course_language)
    private val coursesContainer: LinearLayout = itemView.findViewById(R.id.courses_container)

    fun bind(item: AllCoursesWithTags, goalId: String, itemListener: DalteViaItemListener, actionListener: DalteViaActionListener) {
        languageView.setOnClickListener { itemListener.onGoalIdChanged(goalId) }
        // Holders are recycled, so without this clear the rows of an earlier item would pile up
        // under the new ones.
        coursesContainer.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        // A null classes list adds no rows and leaves the card empty.
        item.classes.orEmpty().forEach { course ->
            val row = inflater.inflate(R.layout.item_super_all_courses_landing, coursesContainer, false)
            row.findViewById<TextView>(R.id.course_title).text = course.titles
            row.findViewById<TextView>(R.id.course_subtitle).text = course.coachingName
            // A null enroll counts as not enrolled, so the button offers to enroll.
            val enrolled = course.enroll == true
            row.findViewById<TextView>(R.id.enroll_button).apply {
                setText(if (enrolled) ResR.string.enrolled else ResR.string.enroll)
                setOnClickListener {
                    // The position is read at tap time, so it follows later moves; on a detached
                    // holder it is RecyclerView.NO_POSITION (-1).
                    if (enrolled) actionListener.postUnEnrollCid(course, bindingAdapterPosition)
                    else actionListener.postEnrollCid(course, bindingAdapterPosition)
                }
            }
            coursesContainer.addView(row)
        }
    }

    companion object factory {
        val layoutRes: Int get() = R.layout.item_all_courses

        fun viewType(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): AnalyticsHelper =
            AnalyticsHelper(inflater.inflate(layoutRes, parent, false))
    }
}
