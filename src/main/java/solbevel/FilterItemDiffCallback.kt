/*
 * Treats every pair of items as different, so each submitted list rebinds all rows instead of
 * matching any.
 */
package solbevel

import androidx.recyclerview.widget.DiffUtil

class FilterItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
