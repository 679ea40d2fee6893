/*
 * Matches nothing, so on each list update every old item counts as removed and every new one as
 * inserted.
 */
package app.coaching.adapter

import androidx.recyclerview.widget.DiffUtil

class LiveCoachingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
