/*
 * Builds and fills one list row for an announcement. `create` inflates the row layout through data
 * binding and wraps it in a holder. `bind` then shows the date, renders the message as HTML and
 * wires the read-more tap to the given listener. Rows carry no state of their own besides the
 * binding and context, so a recycled holder is fully refreshed by calling `bind` again.
 */
package gartanex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GartaNexItemBinding
import html.HtmlUtils.setHtmlText
import app.listeners.AnnouncementClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.tb_super.R

class AnnouncementViewHolder(
    private val context: Context,
    private val binding: GartaNexItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.super_announcements_item

        fun getLayoutId(): Int {
            return layoutRes
        }

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): AnnouncementViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view to its parent
            // itself; attaching here would add it twice.
            val binding = DataBindingUtil.inflate<GartaNexItemBinding>(
                inflater, getLayoutId(), viewGroup, false
            )

            return AnnouncementViewHolder(context, binding)
        }
    }

    // --------------------------------
    // 1. bind details
    // --------------------------------
    private fun bindDetails(
        item: AnnouncementItem
    ) {
        binding.dateTv.text = item.date
        // The message goes through setHtmlText with the holder's context, so markup in msg is
        // rendered rather than shown as text.
        setHtmlText(binding.announcementTv, context, item.msg)
    }

    // --------------------------------
    // 9. bind click
    // --------------------------------
    private fun bindClick(
        item: AnnouncementItem,
        clickListener: AnnouncementClickListener
    ) {
        // The lambda captures this item, so each bind replaces the previous listener and a
        // recycled row always reports the item it was last bound to.
        binding.readMoreTv.setOnClickListener { clickListener.onReadMoreClicked(item) }
    }

    /**
     * Bind item
     */
    private fun bindItem(item: AnnouncementItem) {
        bindDetails(item)
    }

    /**
     * Bind everything together
     */
    fun bind(item: AnnouncementItem, clickListener: AnnouncementClickListener) {
        bindItem(item)
        bindClick(item, clickListener)
    }
}
