/*
 * Reports every old and new element as different, so DiffUtil treats each submitted list as all
 * rows removed and inserted.
 */
package leaderboard.adapter

import androidx.recyclerview.widget.DiffUtil

class LeaderboardDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
