/*
 * Adapts a mixed list for a RecyclerView. QuickNavItem entries get view type 1 and a
 * QuickNavViewHolder, and anything else gets type 0 and an empty holder. List updates are diffed
 * by QuickNavDiffCallback, and every tile receives the click listener given at construction.
 */
package app.quicknav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem

class QuickNavAdapter(private val clickListener: QuickNavClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(QuickNavDiffCallback()) {

    /**
     * These type numbers must match the branches in onCreateViewHolder, or items would be handed
     * to the wrong holder.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is QuickNavItem -> 1
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // The cast holds because a QuickNavViewHolder is only created for type 1, which only
            // QuickNavItem entries receive. Empty holders are left unbound.
            holder is QuickNavViewHolder -> holder.bind(item as QuickNavItem, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> QuickNavViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
