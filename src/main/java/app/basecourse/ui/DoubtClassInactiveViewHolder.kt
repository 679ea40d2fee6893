package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.DoubtClassInactiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A doubt class row of a course that is not active yet.
 */
class DoubtClassInactiveViewHolder(
    private val binding: DoubtClassInactiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, doubtClassItemViewType: DoubtClassItemViewType, shouldShowRescheduleLabel: Boolean = false) {
        binding.title.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.date.text = doubtClassItemViewType.date
        if (doubtClassItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = doubtClassItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        // A rescheduled or cancelled class shows the note under the row, or as a label when the
        // caller asks for one.
        val rescheduledInfo = doubtClassItemViewType.rescheduledInfo
        if (rescheduledInfo.isNullOrEmpty()) {
            binding.rescheduledText.visibility = View.GONE
        } else {
            binding.rescheduledText.visibility = View.VISIBLE
            binding.rescheduledText.text = rescheduledInfo
        }
        doubtClassItemViewType.selvoLiaModuleBundle?.setActive(false)
        binding.selvoLiaModuleBundle = doubtClassItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
