/*
 * Reports every old and new item as different, so each submitList removes all old rows and inserts
 * every new one instead of updating matches.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil

class NeverEqualDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
