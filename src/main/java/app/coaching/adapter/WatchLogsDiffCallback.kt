/*
 * Lets DiffUtil match WatchLogs rows. Two rows are the same item only when both are WatchLogs and
 * equal; a pair with any other type never matches.
 */
package app.coaching.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs

class WatchLogsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is WatchLogs && newItem is WatchLogs) oldItem == newItem
        else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is WatchLogs && newItem is WatchLogs) oldItem.durationInDouble == oldItem.durationInDouble
        else false
    }
}
