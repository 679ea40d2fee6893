/*
 * Reports every item as different, so each submitted list rebinds all rows instead of matching
 * any.
 */
package practice3

import androidx.recyclerview.widget.DiffUtil

class PracticeDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
