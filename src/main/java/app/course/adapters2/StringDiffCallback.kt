/*
 * Compares String rows by equality for both identity and contents. Pairs that are not two Strings
 * count as the same, unchanged item.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) return oldItem == newItem
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) return oldItem == newItem
        return true
    }
}
