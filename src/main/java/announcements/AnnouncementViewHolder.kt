/*
 * create builds a RecyclerView, full width and content height, with a horizontal
 * LinearLayoutManager, and uses it as the row itself. Bind then attaches an AnnouncementAdapter
 * made from the row's context and the listener, and submits the row's announcements. Scrolling
 * within the row is therefore sideways, inside the dashboard's own list.
 */
package announcements

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AnnouncementClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import gartanex.AnnouncementAdapter

/**
 * The announcements row of a dashboard: the announcements side by side in a horizontal list, each
 * handing its read-more tap to the listener.
 */
class AnnouncementViewHolder(private val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {

    fun bind(item: AnnouncementList, clickListener: AnnouncementClickListener) {
        // Each bind makes a new adapter, so a recycled row never keeps the listener or list of an
        // earlier bind.
        val adapter = AnnouncementAdapter(recyclerView.context, clickListener)
        recyclerView.adapter = adapter
        adapter.submitList(item.announcements)
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AnnouncementViewHolder {
            val recyclerView = RecyclerView(inflater.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // false keeps the order from the start edge instead of reversing it.
                layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
            }
            return AnnouncementViewHolder(recyclerView)
        }
    }
}
