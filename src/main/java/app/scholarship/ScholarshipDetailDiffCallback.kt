/*
 * Reports every item pair as different, so ListAdapter treats each submitted list as all new rows.
 */
package app.scholarship

import androidx.recyclerview.widget.DiffUtil

class ScholarshipDetailDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
