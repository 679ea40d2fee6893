/*
 * Fills one announcement row from its item: the title is rendered into the text view through
 * HtmlUtils, and the date string is copied as given.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.AnnouncementItemBinding
import html.HtmlUtils
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem

class SelvoLiaAnnouncementViewHolder(val binding: AnnouncementItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(selvoLiaAnnouncementItem: SelvoLiaAnnouncementItem){
        with(binding){
            announcementTv.text = selvoLiaAnnouncementItem.announcementTitle
            // Gets the same title as the line above and runs second, so whatever it writes to
            // announcementTv is what remains.
            HtmlUtils.setHtmlText(announcementTv,itemView.context,selvoLiaAnnouncementItem.announcementTitle)
            announcementCreatedAt.text = selvoLiaAnnouncementItem.announcementDate
        }
    }
}
