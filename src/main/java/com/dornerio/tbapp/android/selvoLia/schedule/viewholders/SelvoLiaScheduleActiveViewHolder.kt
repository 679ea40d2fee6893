package com.dornerio.tbapp.android.selvoLia.schedule.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PurchasedSectionBinding
import app.schedule.ScheduleItemClickListener
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.resource_module.R

/**
 * A section row of a course's schedule: shows the section's name (and, where the row counts its
 * modules, how many there are and how many are done) and hands a tap on it, with the section's
 * bundle and the row's position, to the listener. The bundle tells whether the course is
 * self-paced, which the module list opens with.
 */
class SelvoLiaScheduleActiveViewHolder(
    private val binding: PurchasedSectionBinding,
    private val scheduleItemClickListener: ScheduleItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaScheduleItem: SelvoLiaScheduleItem, title: String) {
        val sectionBundle = SelvoLiaSectionBundle(
            productId = selvoLiaScheduleItem.parentCourseId,
            sectionId = selvoLiaScheduleItem.sectionId,
            isSelfPaced = selvoLiaScheduleItem.selfPaced,
            productTitle = title,
            sectionName = selvoLiaScheduleItem.sectionName
        )
        binding.titleTv.text = selvoLiaScheduleItem.title
        val count = selvoLiaScheduleItem.moduleCount
        val done = selvoLiaScheduleItem.completedCount
        val counted = if (count > 0) View.VISIBLE else View.GONE
        binding.countTv.visibility = counted
        binding.progressBar.visibility = counted
        binding.statusTv.visibility = counted
        if (count > 0) {
            val context = itemView.context
            binding.countTv.text = context.getString(R.string.modules_count).replace("{count}", count.toString())
            binding.progressBar.max = count
            binding.progressBar.progress = done
            binding.statusTv.text = "$done/$count ${context.getString(R.string.modules_completed)}"
            sectionBundle.percentage = done * 100 / count
        }
        binding.setSectionBundle(sectionBundle)
        binding.setHeaderItem(scheduleItemClickListener)
        binding.root.setOnClickListener {
            scheduleItemClickListener.onSectionClicked(sectionBundle, bindingAdapterPosition)
        }
    }
}
