/*
 * Shows a mixed list in which title items become header rows and every other item becomes an
 * announcement row. The layout resource id serves as the view type, so onCreateViewHolder can
 * inflate straight from it and pick the matching binding. submitList replaces the whole list and
 * redraws every row.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementHeaderViewHolder
import com.dornerio.tbapp.android.selvoLia.announcement.viewholders.SelvoLiaAnnouncementViewHolder
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem
import databinding.AnnouncementHeaderBinding
import databinding.AnnouncementItemBinding

/** The course announcements tab's rows: a heading for each title item, a row for each announcement. */
class SelvoLiaAnnouncementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must hold only title and announcement items, since any other type gets the announcement
     * layout and is cast to an announcement when bound.
     */
    private var items: List<Any> = emptyList()

    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Using the layout id as the view type means no separate type constants are needed.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is SelvoLiaAnnouncementTitleItem) R.layout.purchased_course_item_announcement_header
        else R.layout.purchased_course_item_announcement

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.purchased_course_item_announcement_header) {
            SelvoLiaAnnouncementHeaderViewHolder(DataBindingUtil.inflate<AnnouncementHeaderBinding>(inflater, viewType, parent, false))
        } else {
            SelvoLiaAnnouncementViewHolder(DataBindingUtil.inflate<AnnouncementItemBinding>(inflater, viewType, parent, false))
        }
    }

    /**
     * The holder type follows the item type through getItemViewType, so each cast matches the item
     * at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelvoLiaAnnouncementHeaderViewHolder -> holder.bind(items[position] as SelvoLiaAnnouncementTitleItem)
            is SelvoLiaAnnouncementViewHolder -> holder.bind(items[position] as SelvoLiaAnnouncementItem)
        }
    }
}
