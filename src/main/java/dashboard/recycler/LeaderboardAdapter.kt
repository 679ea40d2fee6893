/*
 * Shows a diffed list of mixed items in which only ClassLeaderboardItemDetails entries are drawn.
 * getItemViewType maps them to the leaderboard holder's type, onCreateViewHolder creates that
 * holder, and onBindViewHolder fills it. Every other item gets view type 0 and an empty
 * placeholder view.
 */
package dashboard.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.ClassLeaderboardDiffCallback
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import leaderboard.ClassLeaderboardItemViewHolder

class LeaderboardAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ClassLeaderboardDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The check is made per position, so leaderboard rows may be interleaved with objects of
        // any other type.
        return when (getItem(position)) {
            is ClassLeaderboardItemDetails -> ClassLeaderboardItemViewHolder.getViewType()
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than ClassLeaderboardItemViewHolder's gets an empty placeholder
        // holder here.
        return when (viewType) {
            ClassLeaderboardItemViewHolder.getViewType() -> ClassLeaderboardItemViewHolder.create(inflater, parent)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        // Holders of other types are left unbound. The cast relies on only
        // ClassLeaderboardItemDetails items receiving the leaderboard view type.
        when (holder) {
            is ClassLeaderboardItemViewHolder -> holder.bind(element as ClassLeaderboardItemDetails)
        }
    }
}
