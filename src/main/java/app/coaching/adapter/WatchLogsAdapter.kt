/*
 * Shows WatchLogs entries in a RecyclerView and passes the same viewMode to every bind.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import app.dashboard.livecoaching.WatchLogsViewHolder

class WatchLogsAdapter(private var viewMode: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(WatchLogsDiffCallback()) {

    /**
     * WatchLogs items use the holder's layout_id as their type code; any other item gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is WatchLogs -> WatchLogsViewHolder.layout_id
            else -> 0
        }
    }

    /**
     * A holder of another class is skipped; for a WatchLogsViewHolder the item must be a
     * WatchLogs, or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as? WatchLogsViewHolder)?.bind(
            item as WatchLogs,
            viewMode
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            WatchLogsViewHolder.layout_id -> {
                WatchLogsViewHolder.create(inflater, parent)
            }
            else -> null
        }
        // Any type other than layout_id leaves holder null, so !! throws a NullPointerException.
        return holder!!
    }
}
