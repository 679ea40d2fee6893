/*
 * A ListAdapter of untyped items with a single view type. Binding casts every item to
 * AnnouncementItem, so the list must hold only those. Holders are built with the context given to
 * the adapter, together with an inflater from the parent's context.
 */
package gartanex

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AnnouncementClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem

/** Shows announcements, one AnnouncementViewHolder each, and hands their taps to the listener. */
class AnnouncementAdapter(
    private val context: Context,
    private val clickListener: AnnouncementClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnnouncementViewHolder.create(context, LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnnouncementViewHolder).bind(getItem(position) as AnnouncementItem, clickListener)
    }

    private class AnnouncementDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match only when both items are announcements with the same id. The same id with a
         * new title counts as one row whose content changed.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is AnnouncementItem && newItem is AnnouncementItem && oldItem.id == newItem.id

        /**
         * Content is compared with equals on Any, so the lint check against that comparison is
         * suppressed here.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
