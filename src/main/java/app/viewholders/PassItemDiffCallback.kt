/*
 * Tells ListAdapter when two list entries match. Only same-class pairs of TargetExamCourseContent
 * or StudentTarget can ever compare as the same. Every other pairing, including two equal view-all
 * models, counts as different, so those rows are replaced on each submitted list.
 */
package app.viewholders

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.students.StudentTarget

class PassItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil calls this only after areItemsTheSame held. Course content is then compared by _id,
     * and targets by their enrolment flag.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when{
            oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent -> {
                oldItem._id == newItem._id
            }
            oldItem is StudentTarget && newItem is StudentTarget -> {
                oldItem.isEnrolled == newItem.isEnrolled
            }
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when{
            oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent -> {
                oldItem == newItem
            }
            oldItem is StudentTarget && newItem is StudentTarget -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
