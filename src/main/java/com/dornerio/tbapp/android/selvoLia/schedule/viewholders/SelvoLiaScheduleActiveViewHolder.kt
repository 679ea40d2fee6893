package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PurchasedSectionBinding
import app.schedule.ScheduleItemClickListener
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

/**
 * A section row of a course's schedule: shows the section's name and hands a tap on it, with the
 * section's bundle and the row's position, to the listener.
 */
class SelvoLiaScheduleActiveViewHolder(
    private val binding: PurchasedSectionBinding,
    private val scheduleItemClickListener: ScheduleItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaScheduleItem: SelvoLiaScheduleItem, title: String) {
        val sectionBundle = SelvoLiaSectionBundle(
            productId = selvoLiaScheduleItem.parentCourseId,
            sectionId = selvoLiaScheduleItem.sectionId,
            productTitle = title,
            sectionName = selvoLiaScheduleItem.sectionName
        )
        binding.titleTv.text = selvoLiaScheduleItem.title
        binding.setSectionBundle(sectionBundle)
        binding.setHeaderItem(scheduleItemClickListener)
        binding.root.setOnClickListener {
            scheduleItemClickListener.onSectionClicked(sectionBundle, bindingAdapterPosition)
        }
    }
}
