/*
 * Binds one subject row: the name, a count line joining video, practice and notes totals, and a
 * tap that opens that subject's curriculum in the hosting CourseActivity. The count line is built
 * from the positive totals in a fixed order, with " . " placed only between parts.
 */
package app.course.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPassCourseOverviewSubjectsBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterViewHolder(private val binding: ItemPassCourseOverviewSubjectsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SubjectFilter) {
        binding.subjectNameTv.text = item.name

        var countString = ""

        // A null count object or a null field skips that part, as does a total of zero or below.
        item.count?.video?.toInt()?.let {
            if (it > 0) {
                countString = "$it Video Classes"
            }
        }

        item.count?.practice?.toInt()?.let {
            if (it > 0) {
                // For 12 videos, no practice sets and 5 notes, the line reads "12 Video Classes .
                // 5 Notes".
                countString += if(countString.isEmpty()) "$it Practice Sets" else " . $it Practice Sets"
            }
        }

        item.count?.notes?.toInt()?.let {
            if (it > 0) {
                countString += if(countString.isEmpty()) "$it Notes" else " . $it Notes"
            }
        }

        // With no positive counts the text is cleared, so the view shows no counts.
        if (countString.isNotEmpty()) {
            binding.subjectCountTv.text = countString
        } else {
            binding.subjectCountTv.text = ""
        }

        // The cast requires a CourseActivity context; the item's id selects the curriculum to
        // open.
        binding.root.setThrottledClickListener { (itemView.context as CourseActivity).openSubjectCurriculum(item.id) }
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SubjectFilterViewHolder {
            val binding: ItemPassCourseOverviewSubjectsBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return SubjectFilterViewHolder(binding)
        }

        fun getLayoutRes(): Int = R.layout.item_pass_course_overview_subjects
    }
}
