package app.selvolia.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DashboardSectionBinding
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle

/**
 * A section row of a goal's course dashboard: its title; while the dashboard is enabled a tap
 * opens the section (with the course title and the goal) through the dashboard view model.
 */
class DashboardSectionViewHolder(
    private val binding: DashboardSectionBinding,
    private val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SelvoLiaScheduleItem, title: String, isEnabled: Boolean, goalId: String, goalTitle: String) {
        binding.titleTv.text = item.title
        binding.root.isEnabled = isEnabled
        binding.root.alpha = if (isEnabled) 1f else 0.5f
        binding.root.setOnClickListener {
            viewModel.onSectionClicked(
                SelvoLiaSectionBundle(
                    productId = item.parentCourseId,
                    sectionId = item.sectionId,
                    productTitle = title,
                    sectionName = item.sectionName,
                    goalId = goalId,
                    goalTitle = goalTitle
                ),
                bindingAdapterPosition
            )
        }
    }
}
