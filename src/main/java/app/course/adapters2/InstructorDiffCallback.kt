/*
 * Diff callback that matches Instructor items by id for both identity and contents, so an
 * instructor with an unchanged id is never rebound even if other fields differ; pairs with a
 * non-Instructor item never match and are removed and reinserted.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Instructor

class InstructorDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Instructor && newItem is Instructor)
            oldItem.id == newItem.id
        else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Instructor && newItem is Instructor)
            oldItem.id == newItem.id
        else false
    }
}
