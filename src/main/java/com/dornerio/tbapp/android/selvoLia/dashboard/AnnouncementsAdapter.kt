/*
 * Feeds a dashboard RecyclerView from a mixed list in which only Announcement items get a card,
 * with list changes diffed by AnnouncementsDiffCallback. The context, maxLength and view model
 * given here are passed to every card holder. As a result, all cards size their text from one
 * maxLength and send dismissals to one view model.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.AnnouncementsCardBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement

class AnnouncementsAdapter(
    val context: Context,
    val maxLength: Int,
    val viewModel: SelvoLiaDashboardViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnnouncementsDiffCallback()) {

    /**
     * Made public so AnnouncementsItemDecorator can read the item at a given position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The card layout's resource id doubles as the view type, which lets onCreateViewHolder
        // inflate it directly; every other item maps to 0.
        return when (getItem(position)) {
            is Announcement -> R.layout.announcements_card_item
            else -> 0
        }
    }

    /**
     * Items that are not Announcement are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (val item = getItem(position)) {
            is Announcement -> (holder as AnnouncementsCardViewHolder).bind(item, maxLength)
            else -> {
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            R.layout.announcements_card_item -> {
                val itemBinding: AnnouncementsCardBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        viewType,
                        parent,
                        false
                    )
                viewHolder = AnnouncementsCardViewHolder(context, itemBinding, maxLength, viewModel)
            }
        }

        return viewHolder!!
    }
}
