/*
 * Shows a section heading row in an announcement list by copying the title item's sectionTitle
 * into the header text view.
 */
package com.dornerio.tbapp.android.selvoLia.announcement.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.AnnouncementHeaderBinding
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem

class SelvoLiaAnnouncementHeaderViewHolder(val binding: AnnouncementHeaderBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(selvoLiaAnnouncementTitleItem: SelvoLiaAnnouncementTitleItem) {
        with(binding) {
            announcementSectionTitle.text = selvoLiaAnnouncementTitleItem.sectionTitle
        }
    }
}
