/*
 * Inflates the skill-course heading row through create and fills both text views in bind; each
 * bind overwrites both, so a recycled row keeps nothing from its last item.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem

/** The "what is covered" heading of a skill course: its title and the skills it teaches, one a line. */
class CourseCoveredTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.covered_title)
    private val skills: TextView = view.findViewById(R.id.covered_skills)

    fun bind(item: CourseWhatIsCoveredTitleItem) {
        title.setText(item.title)
        // Prefixes each skill with a bullet and joins them with newlines, so ["Excel", "SQL"]
        // shows "• Excel\n• SQL"; an empty list leaves the view blank.
        skills.text = item.skills.joinToString("\n") { "• $it" }
    }

    companion object {
        val layoutId: Int = R.layout.item_skill_course_what_is_covered_title

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseCoveredTitleViewHolder =
            CourseCoveredTitleViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
