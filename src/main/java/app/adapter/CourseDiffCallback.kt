/*
 * Compares Course rows for DiffUtil: they are the same item when equal by == and have the same
 * contents when _id matches. A pair where either side is not a Course counts as the same item with
 * the same contents, so no change is dispatched for it.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.coursesCategory.Course

class CourseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Course && newItem is Course) {
            oldItem._id == newItem._id
        } else {
            true
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Course && newItem is Course) {
            oldItem == newItem
        } else {
            true
        }
    }
}
