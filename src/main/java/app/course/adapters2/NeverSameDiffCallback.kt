/*
 * Diff callback that never matches two items, so each submitted list replaces and rebinds every
 * row.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil

class NeverSameDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
