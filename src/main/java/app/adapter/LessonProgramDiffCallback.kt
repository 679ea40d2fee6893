/*
 * Diffs mixed Lesson and Program rows for DiffUtil. A pair of differing types, or of any other
 * type, counts as the same item with the same contents.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class LessonProgramDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * DiffUtil asks this only for pairs already matched by areItemsTheSame. For Programs that
     * match already needs equal _id, so matched Programs never rebind, while two Lessons with
     * equal reminderFlag but different _id do rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> oldItem._id == newItem._id
            oldItem is Program && newItem is Program -> oldItem._id == newItem._id
            else -> true
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Lesson && newItem is Lesson -> oldItem.reminderFlag == newItem.reminderFlag
            oldItem is Program && newItem is Program -> oldItem._id == newItem._id && oldItem.isSkillCourse == newItem.isSkillCourse
            else -> true
        }
    }
}
