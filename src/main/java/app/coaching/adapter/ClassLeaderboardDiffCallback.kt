/*
 * Decides for DiffUtil whether two leaderboard rows match. Rows are the same item when both are
 * ClassLeaderboardItemDetails and equal, and have the same contents when their sid values match; a
 * pair with any other type never matches.
 */
package app.coaching.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

class ClassLeaderboardDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ClassLeaderboardItemDetails && newItem is ClassLeaderboardItemDetails) oldItem ==
            newItem
        else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ClassLeaderboardItemDetails && newItem is ClassLeaderboardItemDetails) oldItem.sid == newItem.sid else false
    }
}
